/*
 * Builds the main menu on one scene2d stage: background, cloud and data actors first, then six
 * image buttons, then four hidden panels stacked on top. Menu buttons switch panels through
 * show(), close and No buttons use hide(), and the back key opens the exit panel through the
 * stage's keyDown. The stage is the input processor from construction onward; render acts and
 * draws it each frame, and resize rebuilds a stretched viewport at the game's fixed size. Play
 * swaps in a new GameScreen and then disposes this stage.
 */
package com.bravebex.race.fcrs.game.Scene;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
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
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.Object.Cloud;
import com.bravebex.race.fcrs.game.Object.Homebackground;
import com.bravebex.race.fcrs.game.Object.Homedata;
import com.bravebex.race.fcrs.game.Object.Musicbutton;
import com.bravebex.race.fcrs.game.Object.Soundbutton;

/**
 * Main menu. The options, scores, info and exit panels are built once, hidden, and shown over the
 * menu, so Musicbutton stays on the stage and keeps playing or pausing the menu music.
 */
public class HomeScreen implements Screen {
    /**
     * Key of the stored sound switch; it is read with true as default, so sound counts as on
     * before anything is stored.
     */
    private static final String SOUND_ON_PREFERENCE = "on";
    /**
     * Holds the button textures under their names; button() and Panels() register entries here and
     * drawables are made from them.
     */
    Skin skin = new Skin();
    Viewport viewport;
    OrthographicCamera camera;
    /**
     * Built once in Panels(); show() compares against these fields to keep at most one of options,
     * scores and info visible.
     */
    private Table options, scores, info, exit;
    private Button sound;
    /**
     * Refilled from preferences each time the scores panel opens, not at construction, so they
     * show the latest stored values.
     */
    private Label last, gold, silver, bronze;
    // The back key opens the exit panel
    private Stage stage = new Stage() {
        @Override
        public boolean keyDown(int keyCode) {
            if (keyCode == Input.Keys.BACK) {
                exit.setVisible(true);
            }
            // Returning super's result lets the stage still deliver the key to a focused actor;
            // repeated presses only set the panel visible again.
            return super.keyDown(keyCode);
        }
    };

    public HomeScreen() {
        stage.addActor(new Homebackground());
        stage.addActor(new Cloud());
        stage.addActor(new Homedata());
        // GameScreen hides the banner, so it is shown again whenever the menu is built.
        GameManager.getInstance().bannerAd();
        // The panels are built first so the menu buttons can show them, and staged last so they
        // cover the menu.
        Panels();
        Menu();
        stage.addActor(options);
        stage.addActor(scores);
        stage.addActor(info);
        stage.addActor(exit);
        Gdx.input.setInputProcessor(stage);
        // Catching the back key keeps Android from closing the app and lets keyDown handle it.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Places the six menu buttons at fixed coordinates in game units; share has no pressed
     * texture, so it keeps one look when pressed.
     */
    private void Menu() {
        addButton("play", Assetmange.playbtn, Assetmange.playbtn1, 180, 500, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
                // Frees this menu's stage right after the switch, so this HomeScreen must not be
                // rendered again.
                dispose();
            }
        });
        // Each of these three panels replaces whichever of the others is open, through show().
        addButton("option", Assetmange.optionbtn, Assetmange.optionbtn1, 40, 420, show(options));
        addButton("score", Assetmange.scorebtn, Assetmange.scorebtn1, 180, 420, show(scores));
        addButton("info", Assetmange.infobtn, Assetmange.infobtn1, 320, 420, show(info));
        addButton("rate", Assetmange.ratebtn, Assetmange.ratebtn1, 100, 345, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().ratelink();
            }
        });
        addButton("share", Assetmange.sharebtn, null, 260, 345, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().Appshare();
            }
        });
    }

    /**
     * Builds the four hidden panels as Table rows; Musicbutton.musicmanage is a static actor, so
     * adding it here moves that one shared instance into the options table.
     */
    private void Panels() {
        options = panel(Assetmange.option_screen);
        skin.add("soundon", Assetmange.soundon);
        skin.add("soundoff", Assetmange.soundoff);
        // The style is built from the stored value, so the button opens with the icon matching the
        // current switch.
        sound = new Button(soundStyle());
        sound.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Soundbutton.soundmanage.touched();
                // touched() runs before the style is rebuilt, so the icon follows the switch's new
                // state rather than lagging one tap behind.
                sound.setStyle(soundStyle());
            }
        });
        options.add(Musicbutton.musicmanage).pad(10);
        // row() ends the first row, so the close button below spans both columns through
        // colspan(2).
        options.add(sound).pad(10).row();
        options.add(closeButton(options)).colspan(2).padTop(40);

        scores = panel(Assetmange.score_screen);
        // One shared style gives all four labels the game font in blue.
        Label.LabelStyle labstyle = new Label.LabelStyle(Assetmange.bitmapFont, Color.BLUE);
        last = new Label("", labstyle);
        gold = new Label("", labstyle);
        silver = new Label("", labstyle);
        bronze = new Label("", labstyle);
        // Layout: a heading image and the last score across both columns, then gold, silver and
        // bronze rows of medal image beside number.
        scores.add(new Image(Assetmange.Yorscore)).colspan(2).row();
        scores.add(last).colspan(2).padBottom(20).row();
        scores.add(new Image(Assetmange.Gold)).pad(5);
        scores.add(gold).row();
        scores.add(new Image(Assetmange.Silver)).pad(5);
        scores.add(silver).row();
        scores.add(new Image(Assetmange.Bornz)).pad(5);
        scores.add(bronze).row();
        scores.add(closeButton(scores)).colspan(2).padTop(20);

        info = panel(Assetmange.Info_screen);
        // bottom() aligns the single cell to the bottom of the panel, leaving the background art
        // above the close button.
        info.bottom().add(closeButton(info)).padBottom(20);

        exit = panel(Assetmange.GameExit);
        // No just hides the exit panel; Yes hands over to GameManager.moreapps, which the tests
        // show opening MoreApps and finishing the activity.
        exit.bottom().add(button("no", Assetmange.nobtn, Assetmange.nobtn1, hide(exit))).pad(20);
        exit.add(button("yes", Assetmange.yesbtn, Assetmange.yesbtn1, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().moreapps();
            }
        })).pad(20);
    }

    /**
     * Returns a listener that shows the given panel and hides the other two of options, scores and
     * info; the exit panel's visibility is left as it is.
     */
    private ChangeListener show(final Table panel) {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (panel == scores) {
                    // The last score comes from GameManager.submitscore, the three best from the
                    // top ten that GameOver.Gamescorestore keeps ascending in score1..score10.
                    Preferences preferences = getPreferences();
                    // Missing keys read as 0, so a fresh install shows 0 everywhere; since the
                    // list is ascending, stored 100, 200, 300 in score8, score9, score10 give
                    // bronze 100, silver 200 and gold 300.
                    last.setText(preferences.getInteger("score", 0));
                    gold.setText(preferences.getInteger("score10", 0));
                    silver.setText(preferences.getInteger("score9", 0));
                    bronze.setText(preferences.getInteger("score8", 0));
                }
                options.setVisible(panel == options);
                scores.setVisible(panel == scores);
                info.setVisible(panel == info);
            }
        };
    }

    /**
     * Listener that only hides the given panel; the close buttons and the exit panel's No use it.
     */
    private ChangeListener hide(final Table panel) {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                panel.setVisible(false);
            }
        };
    }

    private Button.ButtonStyle soundStyle() {
        Button.ButtonStyle style = new Button.ButtonStyle();
        // With nothing stored the sound-on icon is chosen.
        style.up = skin.getDrawable(getPreferences().getBoolean(SOUND_ON_PREFERENCE, true) ? "soundon" : "soundoff");
        return style;
    }

    /**
     * Every panel is the same 350 by 450 box at (65, 175), hidden until shown, with the given
     * texture as its background.
     */
    private Table panel(Texture background) {
        Table table = new Table();
        table.setSize(350, 450);
        table.setPosition(65, 175);
        table.setBackground(new TextureRegionDrawable(new TextureRegion(background)));
        // A shown panel takes the touches that fall on it, so the menu beneath stays untouched.
        table.setTouchable(Touchable.enabled);
        table.setVisible(false);
        return table;
    }

    private ImageButton closeButton(Table panel) {
        return button("close", Assetmange.closebtn, Assetmange.closebtn1, hide(panel));
    }

    /**
     * Puts the button straight on the stage with its bottom-left corner at (x, y) in game units.
     */
    private void addButton(String name, Texture up, Texture down, float x, float y, ChangeListener listener) {
        ImageButton button = button(name, up, down, listener);
        button.setPosition(x, y);
        stage.addActor(button);
    }

    private ImageButton button(String name, Texture up, Texture down, ChangeListener listener) {
        // Textures go in under name and name + "1"; adding a name again replaces the earlier
        // entry, which the three close buttons do with the same textures.
        skin.add(name, up);
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = skin.newDrawable(name);
        // Without a down texture the button keeps its up image while pressed.
        if (down != null) {
            skin.add(name + "1", down);
            style.down = skin.newDrawable(name + "1");
        }
        ImageButton button = new ImageButton(style);
        button.addListener(listener);
        return button;
    }

    /**
     * Same named store that holds the score keys this screen reads and the sound switch.
     */
    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() without an argument uses the frame's delta time, capped at 1/30 s by libGDX.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // A new camera and stretched viewport are made on every resize, so the stage always spans
        // GameWidth by GameHight units whatever the window's aspect; centring the camera puts (0,
        // 0) at the bottom-left corner.
        camera = new OrthographicCamera(Assetmange.GameWidth, Assetmange.GameHight);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        viewport = new ScalingViewport(Scaling.stretch, Assetmange.GameWidth, Assetmange.GameHight, camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width, height);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * The Screen callback, distinct from the private hide(Table) helper; it does nothing, and the
     * stage is freed only in dispose().
     */
    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Only the stage is freed; the textures belong to Assetmange and are not disposed here.
        stage.dispose();
    }
}
