/*
 * Holds every texture, atlas and the font that the game draws, as static fields shared by all
 * screens. LoadAsst creates them all from the app's internal assets, and DisposeAsset frees each
 * one. Bravebex calls LoadAsst in create and DisposeAsset in dispose. Screens may read the fields
 * only between those two calls: before LoadAsst the fields are null, and after DisposeAsset they
 * still point at freed objects until the next LoadAsst replaces them.
 */
package com.bravebex.race.fcrs.game.GameManagment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assetmange {
    /**
     * Fixed 480 by 800 sizes for other code; nothing in this class reads them.
     */
    public static final int GameWidth = 480;
    public static final int GameHight = 800;
    /**
     * Three names at indexes 0 to 2; this class does not read them.
     */
    public static final String carstring[] = {"car1", "car2", "car3"};
    public static Texture Bornz, Gold, Silver;
    public static BitmapFont bitmapFont;
    public static TextureAtlas fcar;
    public static TextureAtlas fmsg;
    public static Texture Game_bg, Info_screen, option_screen, score_screen, home_car, title,
            Score_lable, Yorscore, Menu_bg;
    /**
     * A name ending in 1 holds the _active image of the button that has the same name without the
     * 1. For example, playbtn1 loads play_active.png while playbtn loads play.png.
     */
    public static Texture playbtn, playbtn1, optionbtn, optionbtn1, infobtn, infobtn1, ratebtn,
            ratebtn1, scorebtn, scorebtn1, sharebtn, restartbtn, resumebtn, menubtn, menubtn1,
            musicon, musicoff, soundon, soundoff, closebtn, closebtn1, yesbtn, yesbtn1, nobtn, nobtn1,
            restartbtn1, resumebtn1;
    public static Texture Gamepause, Gameover, GameExit;

    /**
     * Creating textures and atlases uploads images to the GPU, so this must run on the libGDX
     * render thread with a live GL context, as Bravebex.create does. Each call builds a fresh set
     * of objects, and Bravebex pairs it with one DisposeAsset.
     */
    public static void LoadAsst() {
        // The .fnt description is given its page image explicitly, and false keeps the glyphs
        // unflipped for libGDX's y-up coordinates.
        bitmapFont = new BitmapFont(Gdx.files.internal("fcar.fnt"),
                Gdx.files.internal("fcar.png"), false);
        // Each atlas loads its pack file and the page images that file names.
        fcar = new TextureAtlas("FCar/fcaranim.txt");
        fmsg = new TextureAtlas("Message/fcmsg.txt");
        title = new Texture(Gdx.files.internal("title.png"));
        Menu_bg = new Texture(Gdx.files.internal("menu_bg.png"));
        Game_bg = new Texture(Gdx.files.internal("game_bg.png"));
        home_car = new Texture(Gdx.files.internal("FCar/mcar.png"));
        playbtn = new Texture(Gdx.files.internal("Button/play.png"));
        playbtn1 = new Texture(Gdx.files.internal("Button/play_active.png"));
        optionbtn = new Texture(Gdx.files.internal("Button/option.png"));
        optionbtn1 = new Texture(Gdx.files.internal("Button/option_active.png"));
        scorebtn = new Texture(Gdx.files.internal("Button/score.png"));
        scorebtn1 = new Texture(Gdx.files.internal("Button/score_active.png"));
        infobtn = new Texture(Gdx.files.internal("Button/info.png"));
        infobtn1 = new Texture(Gdx.files.internal("Button/info_active.png"));
        ratebtn = new Texture(Gdx.files.internal("Button/rate.png"));
        ratebtn1 = new Texture(Gdx.files.internal("Button/rate_active.png"));
        sharebtn = new Texture(Gdx.files.internal("Button/share.png"));
        musicon = new Texture(Gdx.files.internal("Button/music_on.png"));
        musicoff = new Texture(Gdx.files.internal("Button/music_off.png"));
        soundon = new Texture(Gdx.files.internal("Button/sound_on.png"));
        soundoff = new Texture(Gdx.files.internal("Button/sound_off.png"));

        yesbtn = new Texture(Gdx.files.internal("Button/yes.png"));
        yesbtn1 = new Texture(Gdx.files.internal("Button/yes_active.png"));
        nobtn = new Texture(Gdx.files.internal("Button/no.png"));
        nobtn1 = new Texture(Gdx.files.internal("Button/no_active.png"));
        closebtn = new Texture(Gdx.files.internal("Button/close.png"));
        closebtn1 = new Texture(Gdx.files.internal("Button/close_active.png"));
        resumebtn = new Texture(Gdx.files.internal("Button/resume.png"));
        resumebtn1 = new Texture(Gdx.files.internal("Button/resume_active.png"));
        restartbtn = new Texture(Gdx.files.internal("Button/restart.png"));
        restartbtn1 = new Texture(Gdx.files.internal("Button/restart_active.png"));
        menubtn = new Texture(Gdx.files.internal("Button/menu.png"));
        menubtn1 = new Texture(Gdx.files.internal("Button/menu_active.png"));

        Score_lable = new Texture(Gdx.files.internal("score.png"));
        Gamepause = new Texture(Gdx.files.internal("game-paused.png"));
        Gameover = new Texture(Gdx.files.internal("game-over.png"));
        GameExit = new Texture(Gdx.files.internal("game-exit.png"));
        Info_screen = new Texture(Gdx.files.internal("info_screen.png"));
        option_screen = new Texture(Gdx.files.internal("option_screen.png"));
        score_screen = new Texture(Gdx.files.internal("score_screen.png"));
        // Score_lable and Yorscore each load score.png as a separate texture, so each one needs
        // its own dispose.
        Yorscore = new Texture(Gdx.files.internal("score.png"));
        Gold = new Texture(Gdx.files.internal("gold.png"));
        Silver = new Texture(Gdx.files.internal("silver.png"));
        Bornz = new Texture(Gdx.files.internal("bronz.png"));
    }

    /**
     * Frees each object that LoadAsst created, in no required order, so a resource added to
     * LoadAsst needs a matching line here. Called before LoadAsst, it throws a
     * NullPointerException at its first field, bitmapFont.
     */
    public static void DisposeAsset() {
        bitmapFont.dispose();
        fcar.dispose();
        fmsg.dispose();
        title.dispose();
        Game_bg.dispose();
        Menu_bg.dispose();
        Info_screen.dispose();
        option_screen.dispose();
        score_screen.dispose();


        musicon.dispose();
        musicoff.dispose();
        soundon.dispose();
        soundoff.dispose();
        playbtn.dispose();
        playbtn1.dispose();
        optionbtn.dispose();
        optionbtn1.dispose();
        infobtn1.dispose();
        infobtn.dispose();
        ratebtn1.dispose();
        ratebtn.dispose();
        scorebtn1.dispose();
        scorebtn.dispose();
        sharebtn.dispose();
        restartbtn.dispose();
        resumebtn.dispose();
        menubtn.dispose();
        menubtn1.dispose();
        yesbtn.dispose();
        nobtn.dispose();
        closebtn.dispose();

        Gamepause.dispose();
        Gameover.dispose();
        GameExit.dispose();

        Yorscore.dispose();

        home_car.dispose();
        Score_lable.dispose();
        Gold.dispose();
        Silver.dispose();
        Bornz.dispose();
        yesbtn1.dispose();
        nobtn1.dispose();
        closebtn1.dispose();
        resumebtn1.dispose();
        restartbtn1.dispose();
    }

}
