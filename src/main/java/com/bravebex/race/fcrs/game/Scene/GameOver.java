/*
 * Shows the end-of-race screen: a panel with the last score and two buttons that fade, then switch
 * to a fresh GameScreen or to the HomeScreen. Gamescorestore must run before a new instance is
 * built, because it sets the static score that the constructor turns into the label text. It also
 * rewrites the ten stored scores under keys score1 to score10 in the "preferences" store. Each
 * instance owns its stage, takes input when constructed, and disposes the stage one frame after it
 * is hidden.
 */
package com.bravebex.race.fcrs.game.Scene;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.Object.Cloud;
import com.bravebex.race.fcrs.game.Object.Homebackground;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class GameOver implements Screen {
    /**
     * Static so a value set through the shared instance's Gamescorestore is seen by the next
     * instance's constructor.
     */
    private static int score;
    Stage stage=new Stage();
    Skin skin;
    Viewport viewport;
    OrthographicCamera camera;
    private Homebackground homebg=new Homebackground();
    private Cloud cloud;
    private ImageButton restart,menu;
    /**
     * Created when the class first initialises; GameScreen uses it only to call Gamescorestore.
     */
    private static GameOver overInstance=new GameOver();
    private Table table;
    /**
     * Order matters: the background goes first so the cloud, panel and buttons draw above it.
     */
    public GameOver() {
        stage.addActor(homebg);
        cloud=new Cloud();
        stage.addActor(cloud);
        OverLable();

        // Whichever GameOver was constructed last receives input, since each constructor replaces
        // the processor.
        Gdx.input.setInputProcessor(stage);
    }
    public static GameOver getInstance()
    {
        return overInstance;
    }

    /**
     * Builds the panel, the score label and both buttons, then adds them to the stage. Restart and
     * menu must exist before either listener fires, because each listener animates both.
     */
    private void OverLable() {
        TextureRegion upregion =  new TextureRegion(Assetmange.Gameover);

        TextureRegionDrawable buttonimg = new TextureRegionDrawable(upregion);
        skin=new Skin();

        // The restart/menu drawables are the up images and restart1/menu1 the pressed images.
        skin.add("restart",Assetmange.restartbtn);
        skin.add("menu", Assetmange.menubtn);
        skin.add("restart1",Assetmange.restartbtn1);
        skin.add("menu1", Assetmange.menubtn1);
        ImageButton.ImageButtonStyle rebtn=new ImageButton.ImageButtonStyle();
        rebtn.up=skin.newDrawable("restart");
        rebtn.down=skin.newDrawable("restart1");
        restart=new ImageButton(rebtn);
        // Both buttons share y 300, with restart at x 50 and menu at x 320 in world units.
        restart.setPosition(50,300);
        restart.addAction(Actions.sequence(Actions.alpha(2,2)));
        restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                restart.addAction(sequence(fadeIn(1f)));
                menu.addAction(sequence(fadeIn(1f)));
                // The screen switch waits in a run action behind a one-second alpha action on the
                // table, so the fades play before GameScreen takes over.
                table.addAction(sequence(alpha(1,1),run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
                    }
                })));

            }
        });
        ImageButton.ImageButtonStyle menustyle=new ImageButton.ImageButtonStyle();
        menustyle.up=skin.newDrawable("menu");
        menustyle.down=skin.newDrawable("menu1");
        menu=new ImageButton(menustyle);
        menu.setPosition(320,300);
        menu.addAction(Actions.sequence(Actions.alpha(2,2)));

        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                menu.addAction(sequence(fadeIn(1f)));
                restart.addAction(sequence(fadeIn(1f)));
                // Same as restart, but the alpha and fade-in run in parallel, so HomeScreen is set
                // after about one second.
                table.addAction(sequence(parallel(alpha(1,1), sequence(fadeIn(1f))),run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new HomeScreen());
                    }
                })));
            }
        });


        BitmapFont font= Assetmange.bitmapFont;
        Label.LabelStyle labstyle=new Label.LabelStyle(font, Color.BLUE);
        // The text is fixed here; a later change to score does not update this label.
        Label scoreLabel=new Label(""+score,labstyle);

        table=new Table();
        table.center();
        table.setSize(350,400);
        // A 350 by 400 panel whose lower-left corner is at (68, 200), using the game-over image as
        // its background.
        table.setPosition(68,200);
        table.background(buttonimg);
        // The padded first row holds no cells; the score label sits in the second row, 50 units
        // below its top.
        table.row().pad(80);

        table.row();
        table.add(scoreLabel).padTop(50);


        stage.addActor(table);
        stage.addActor(restart);
        stage.addActor(menu);

    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act advances the fades and runs the pending screen-switch actions before draw.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Centring the camera on half the world size puts world (0,0) at the lower-left.
        // Scaling.stretch fills the whole window, so the world may be scaled unevenly when the
        // aspect ratio differs.
        camera=new OrthographicCamera(Assetmange.GameWidth,Assetmange.GameHight);
        camera.position.set(camera.viewportWidth/2,camera.viewportHeight/2,0);
        viewport = new ScalingViewport(Scaling.stretch,Assetmange.GameWidth,Assetmange.GameHight,camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width,height);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Restart and Menu replace this screen from inside stage.act, so its stage is disposed on
        // the next frame, after this one has drawn it.
        Gdx.app.postRunnable(this::dispose);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
    // Keeps the ten best scores sorted ascending; a new score replaces the lowest one
    public void Gamescorestore(int score)
    {
        // Set to 1 when the score equals any stored entry, which blocks the insert.
        int scorecheck=0;
        GameOver.score=score;
        List<Integer> list=new ArrayList<>();
        // Missing keys read as 0, so on first use all ten slots are 0.
        int first=getPreferences().getInteger("score1",0);
        int second=getPreferences().getInteger("score2",0);
        int third=getPreferences().getInteger("score3",0);
        int four=getPreferences().getInteger("score4",0);
        int five=getPreferences().getInteger("score5",0);
        int six=getPreferences().getInteger("score6",0);
        int seven=getPreferences().getInteger("score7",0);
        int eight=getPreferences().getInteger("score8",0);
        int nine=getPreferences().getInteger("score9",0);
        int ten=getPreferences().getInteger("score10",0);
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(four);
        list.add(five);
        list.add(six);
        list.add(seven);
        list.add(eight);
        list.add(nine);
        list.add(ten);
        for (int i=0;i<10;i++)
        {
           if (list.get(i)==score){
               scorecheck=1;
           }

        }
        // Example: stored 10,20,...,100 and score 55. Since 10 < 55, 55 replaces 10 and the sort
        // below gives 20,30,40,50,55,60,70,80,90,100. A score of 5 or of 20 leaves the list
        // unchanged.
        if (list.get(0)<score&&scorecheck==0) {
            list.set(0, score);
        }
        // Only index 0 was replaced, so sorting restores ascending order. score1 ends up lowest
        // and score10 highest.
        Collections.sort(list);
        Preferences preferences=getPreferences();
        // Each pass writes key score(i+1) from list index i and flushes it.
        for (int i=0;i<10;i++)
        {
            if (i==0)
            {
                preferences.putInteger("score1",list.get(0));
                preferences.flush();
            }
            if (i==1)
            {
                preferences.putInteger("score2",list.get(1));
                preferences.flush();
            }
            if (i==2)
            {
                preferences.putInteger("score3",list.get(2));
                preferences.flush();
            }
            if (i==3)
            {
                preferences.putInteger("score4",list.get(3));
                preferences.flush();
            }
            if (i==4)
            {
                preferences.putInteger("score5",list.get(4));
                preferences.flush();
            }
            if (i==5)
            {
                preferences.putInteger("score6",list.get(5));
                preferences.flush();
            }
            if (i==6)
            {
                preferences.putInteger("score7",list.get(6));
                preferences.flush();
            }
            if (i==7)
            {
                preferences.putInteger("score8",list.get(7));
                preferences.flush();
            }
            if (i==8)
            {
                preferences.putInteger("score9",list.get(8));
                preferences.flush();
            }
            if (i==9)
            {
                preferences.putInteger("score10",list.get(9));
                preferences.flush();
            }
        }
    }
    /**
     * Same store name as GameScreen and Soundbutton use, so all three share one store.
     */
    public Preferences getPreferences()
    {
        return Gdx.app.getPreferences("preferences");
    }
}
