/*
 * A button that shows an on or off icon and keeps background music in step with a stored
 * preference. A static instance is made when the class first loads, so Assetmange's icons and the
 * audio system must be ready by then. act reads the stored flag every frame and plays or pauses
 * the music to match. A click runs touched, which flips the flag, and then logmusicbtn rebuilds
 * the icon from the new flag.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;

// button that toggles the background music and stores its state in the preferences
public class Musicbutton extends Button {
    public static Musicbutton musicmanage = new Musicbutton();
    public static String MUSIC_ON_PREFERENCE = "On";

    /**
     * runmusic is static, so every construction replaces the track shared by all instances.
     */
    private static Music runmusic;

    /**
     * The skin holds the two icons under "on" and "off", the same keys getmusic returns.
     */
    Skin skin = new Skin();

    public Musicbutton() {
         skin.add("on", Assetmange.musicon);
         skin.add("off", Assetmange.musicoff);
         runmusic = Gdx.audio.newMusic(Gdx.files.internal("Manu_Background.mp3"));
         logmusicbtn();
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // touched must run first so logmusicbtn reads the flipped flag and shows the new
                // icon.
                touched();
                logmusicbtn();
            }
        });
    }
    public Musicbutton getOurInstance(){
        return musicmanage;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // With no stored value the default is true, so music plays. Whatever touched starts or
        // pauses, this step sets playback from the stored flag on the next frame.
        if (getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true)) {
            Playonmusic();
        } else if (!getPreferences().getBoolean(MUSIC_ON_PREFERENCE, false)) {
            Stopmusic();
        }
    }

    private void logmusicbtn() {
        Button.ButtonStyle style = new Button.ButtonStyle();

        style.up = skin.getDrawable(getmusic());
        setStyle(style);
    }

        public String getmusic(){
        // This returns the skin key for the stored flag, defaulting to "on".
        return getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true) ? "on" : "off";}

    public void Playonmusic() {
        runmusic.setLooping(true);
        runmusic.play();
    }

    private Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    private void saveBoolean(String key, boolean value) {
        Preferences preferences = getPreferences();
        preferences.putBoolean(key, value);
        // flush writes the change to storage so the choice survives a restart.
        preferences.flush();
    }

    private void setMusicOffPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, false);
    }

    private void setMusicOnPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, true);
    }

    public void Stopmusic() {
        runmusic.pause();
    }

    public void touched() {
        if (getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true)) {
            setMusicOffPreference();
            Playonmusic();
        } else {
            setMusicOnPreference();
            Stopmusic();
        }
    }

}
