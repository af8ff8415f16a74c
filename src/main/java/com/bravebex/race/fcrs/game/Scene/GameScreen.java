/*
 * Runs one race. The player car, background, score board and speed meter share one stage, and
 * render spawns enemy cars at timed intervals, drops those that leave the screen, and ends the
 * game on the first collision. Game logic runs only while the shared GameManager state is not
 * PAUSE; the back key sets PAUSE and shows a Resume/Menu panel, and Resume sets RESUME. A
 * collision sets OVER, submits the score and, one second later, hands over to GameOver.
 */
package com.bravebex.race.fcrs.game.Scene;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.GameManagment.Stategame;
import com.bravebex.race.fcrs.game.Object.BravebexPlyer;
import com.bravebex.race.fcrs.game.Object.Flycarenemy;
import com.bravebex.race.fcrs.game.Object.GameBackground;
import com.bravebex.race.fcrs.game.Object.GameMSG;
import com.bravebex.race.fcrs.game.Object.Highscore;
import com.bravebex.race.fcrs.game.Object.Scorebord;
import com.bravebex.race.fcrs.game.Object.Soundbutton;
import com.bravebex.race.fcrs.game.Object.SpeedM;

import java.util.Iterator;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;

public class GameScreen implements Screen {
    private Viewport viewport;
    private OrthographicCamera cam;
    private Table table;
    private boolean messageReady=true;
    private boolean highscoreReady=true;
    private BravebexPlyer bravebexPlyer;
    private GameBackground gameBackground;
    private Array<Flycarenemy> enemyflycars;
    private Flycarenemy flycarenemye;
    /**
     * Time of the last spawn in nanoseconds; render compares it with TimeUtils.nanoTime to pace
     * spawns.
     */
    private long lastCarTime;
    private int nextMessageScore=100;
    private Scorebord scorebord;
    private Highscore highscore;
    private SpeedM speedM;
    /**
     * timeron holds the fraction of the current second and timego the whole seconds elapsed while
     * not paused.
     */
    float timego,timeron;
    private int time;
    private float timer=0;
    private boolean running=true;
    private GameMSG gameMSG;
    private static final String SOUND_ON_PREFERENCE = "on";
    private static final String MAX_SCORE_PREFERENCE="maxscore";
    private Soundbutton soundbutton;
    /**
     * Read once when the screen is built, so a best score saved during this race does not move the
     * target.
     */
    int maxscore=getPreferences().getInteger(MAX_SCORE_PREFERENCE,0);
    // The back key opens the pause menu
    private Stage stage = new Stage() {
        @Override
        public boolean keyDown(int keyCode) {
            if (keyCode==Input.Keys.BACK)
            {
                // The guard stops a second pause table being built while paused, and any pause
                // once a crash has ended the game. Only Resume sets running back to true.
                if (running)
                {
                    running=false;
                    // The panel is rebuilt on every pause; the previous one is only hidden, not
                    // removed.
                    TextureRegion upregion =  new TextureRegion(Assetmange.Gamepause);
                    TextureRegionDrawable buttonimg = new TextureRegionDrawable(upregion);
                    Skin skin=new Skin();

                    skin.add("resume",Assetmange.resumebtn);
                    skin.add("menu", Assetmange.menubtn1);
                    ImageButton.ImageButtonStyle resumestyle = new ImageButton.ImageButtonStyle();
                    resumestyle.up=skin.newDrawable("resume");

                    ImageButton Resume = new ImageButton(resumestyle);
                    Resume.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // Restores running, restarts the drive loop if sound is on, sets
                            // RESUME so render's logic runs again, and hides the panel.
                            running=true;
                            Driveflysound(true);
                            resume();
                            table.setVisible(false);
                        }
                    });

                    ImageButton.ImageButtonStyle menubuttonstyle=new ImageButton.ImageButtonStyle();
                    menubuttonstyle.up=skin.newDrawable("menu");
                    ImageButton Menu = new ImageButton(menubuttonstyle);
                    Menu.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // Stops the shared drive loop before leaving, then disposes this
                            // screen's stage.
                            soundbutton.getsoundmange().stopsound();
                            ((Game) Gdx.app.getApplicationListener()).setScreen(new HomeScreen());
                            table.setVisible(false);
                            dispose();
                        }
                    });


                    table=new Table();
                    table.setSize(350,450);
                    table.center();
                    table.setBackground(buttonimg);
                    table.add(Resume).width(120).padTop(40);
                    table.row();
                    table.add(Menu).width(120).padTop(50);
                    table.center();
                    // The table starts at (0, 0) and slides to (80, 200) over half a second.
                    table.addAction(moveTo(80,200,0.5f));
                    Gdx.input.setInputProcessor(stage);
                    stage.addActor(table);
                    // render keeps calling stage.act and draw while paused, so the panel still
                    // animates while the race logic stops.
                    pause();
                    Driveflysound(false);
                }
            }
            // Passes every key, including BACK, on to the stage's normal handling.
            return super.keyDown(keyCode);
        }
    };

    public GameScreen() {
        Gdx.input.setInputProcessor(stage);
        // Makes BACK reach the stage as a key event instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
        // Sets RESUME so render's game logic runs even if an earlier game left the state at PAUSE,
        // and collisions count even if it left it at OVER.
        resume();
        GameManager.getInstance().hidebannerAd();
        GameWorld();
    }

    private void GameWorld() {
        gameBackground = new GameBackground();
        stage.addActor(gameBackground);
        bravebexPlyer = new BravebexPlyer(new Vector2(240,40));
        stage.addActor(bravebexPlyer);
        enemyflycars=new Array<>();
        scorebord=new Scorebord();
        stage.addActor(scorebord);
        speedM=new SpeedM();
        stage.addActor(speedM);
        // The hit sound plays from this instance, while the drive loop goes through the shared
        // instance from getsoundmange.
        soundbutton= new Soundbutton();
        Driveflysound(true);
    }

    public Preferences getPreferences()
    {
        return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
        if (GameManager.getInstance().getGameState()!=Stategame.PAUSE)
        {
            // Example: frames of 0.4 s give timeron 0.4, 0.8, then 1.2, which adds 1 to timego and
            // keeps 0.2.
            timeron+=delta;
            if (timeron >= 1) {
                timego++;
                timeron = timeron - 1;
            }
            if (Gdx.input.isTouched()) {
                // Holding a touch doubles the clock; after 31 seconds a touch gives time 62, which
                // is past 60 and selects the faster spawn intervals.
                timer = timego*2;
            } else
                timer = timego;

            time = (int) Math.floor(timer);
            if (scorebord.getScore() !=0) {
                // This runs every frame while the score equals maxscore. The highscoreReady flag
                // in HighscoreLable limits how many actors are added.
                if (scorebord.getScore() == maxscore) {
                    HighscoreLable();
                }
            }

            // nextMessageScore starts at 100 and rises by 400 after each message, so messages
            // fire at 100, 500, 900 and so on.
            if (scorebord.getScore()==nextMessageScore)
            {
                motivation();
            }


            // Spawn gaps: up to 60 take 1.5 s touched and 2.2 s untouched; above 60, 1.2 s and 1.8
            // s.
            if (time <= 60) {
                if (Gdx.input.isTouched())
                {
                    if (TimeUtils.nanoTime() - lastCarTime > 1500000000.0f) EnemyFCar();
                }
                else
                if (TimeUtils.nanoTime() - lastCarTime > 2200000000.0f) EnemyFCar();
            }
            else {

                if (Gdx.input.isTouched())
                {
                    if (TimeUtils.nanoTime() - lastCarTime > 1200000000.0f) EnemyFCar();
                }
                else if (TimeUtils.nanoTime() - lastCarTime > 1800000000.0f) EnemyFCar();
            }
            Iterator<Flycarenemy> iter=enemyflycars.iterator();
            while (iter.hasNext())
            {
               Flycarenemy flycarenemy= iter.next();
                // An enemy that has fallen below the screen is dropped from the list and the stage.
                if(flycarenemy.getBounds().y+flycarenemy.getHeight() <= 0)
                {
                    iter.remove();
                    flycarenemy.addAction(Actions.removeActor());

                }

                // OVER after the first hit keeps a second one from submitting and scheduling again.
                if(flycarenemy.getBounds().overlaps(bravebexPlyer.getBounds())
                        && GameManager.getInstance().getGameState()!=Stategame.OVER)
                {
                    // running is cleared so the back key can no longer open the pause panel after
                    // a crash.
                    GameManager.getInstance().setGameState(Stategame.OVER);
                    running=false;
                    iter.remove();
                    flycarenemy.remove();
                    soundbutton.setHitsound();
                    // The stage fades out for one second and back in for one second. The timer
                    // below switches screens one second after the hit, at the end of the fade-out.
                    stage.addAction(Actions.sequence(Actions.fadeOut(1), Actions.fadeIn(1)));
                    GameManager.getInstance().submitscore(scorebord.getScore());
                    bravebexPlyer.hitcar();
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            openGameOver();
                        }
                    }, 1);

                }
            }
        }
    }
    private void EnemyFCar() {
        // Enemies start above the view at y 800 or 750, picked at random, and at an x from 20 to
        // 380 inclusive.
        int lane=MathUtils.random(0,1);
        float yPos = 0;
        if (lane == 0)
        {
            yPos = 800f;
        }
     if (lane == 1)
     {
       yPos = 750f;
     }

      int xlane=MathUtils.random(20,380);
      flycarenemye=new Flycarenemy(xlane,yPos);
      enemyflycars.add(flycarenemye);
      stage.addActor(flycarenemye);

        // Resetting the spawn time makes render wait a full interval before the next enemy.
        lastCarTime = TimeUtils.nanoTime();
    }

    /**
     * Only one Highscore actor is added until a task scheduled 3 seconds after a call sets
     * highscoreReady back to true.
     */
    private void HighscoreLable() {
        if (highscoreReady)
        {
            highscore=new Highscore();
            stage.addActor(highscore);
            highscoreReady=false;
        }
        // Scheduled on each call, even when no actor is added, so the flag returns to true 3
        // seconds after the latest call.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                highscoreReady=true;
            }
        },3);
    }

    private void motivation() {
        if (messageReady)
        {
           gameMSG=new GameMSG();
           stage.addActor(gameMSG);
            messageReady=false;
            // Raising nextMessageScore inside the guard stops the equality check in render from
            // matching again at the same score.
            nextMessageScore=nextMessageScore+400;
        }
        // Without this task messageReady would stay false and no later message would appear; it
        // turns true 5 seconds after each call.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                messageReady=true;
            }
        },5);
    }

    @Override
    public void resize(int width, int height) {
      cam = new OrthographicCamera(Assetmange.GameWidth,Assetmange.GameHight);
      cam.position.set(cam.viewportWidth/2,cam.viewportHeight/2,0);
      // FitViewport keeps the world's aspect ratio and adds bars instead of stretching, unlike
      // GameOver's stretch scaling.
      viewport = new FitViewport(Assetmange.GameWidth,Assetmange.GameHight,cam);
      stage.setViewport(viewport);
      stage.getViewport().update(width,height);
      cam.update();
    }

    @Override
    public void pause() {
        // render skips its game-logic block while this state is PAUSE.
        GameManager.getInstance().setGameState(Stategame.PAUSE);
    }

    @Override
    public void resume() {
        GameManager.getInstance().setGameState(Stategame.RESUME);
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
    stage.dispose();
    }

    private void Driveflysound(boolean play) {
        // The loop plays only when play is true and the "on" flag is true, with an absent flag
        // counting as true. Otherwise it is stopped, so starting it with sound off also calls
        // stop.
        if (play&&getPreferences().getBoolean(SOUND_ON_PREFERENCE,true))
        {
            soundbutton.getsoundmange().playsound();
        }
        else
        {
            soundbutton.getsoundmange().stopsound();
        }

    }
    public void openGameOver()
    {
        // Must come before new GameOver() below, since that constructor builds its score label
        // from the static score set here.
        GameOver.getInstance().Gamescorestore(scorebord.getScore());
        GameManager.getInstance().interstitialAd();
        soundbutton.getsoundmange().stopsound();
        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameOver());
        // Disposes this stage once GameOver is the active screen.
        dispose();
    }
}
