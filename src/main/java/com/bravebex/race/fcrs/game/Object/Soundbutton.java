/*
 * Plays the looping drive sound and the crash sound, and flips the stored sound-on flag. Callers
 * reach one shared instance through getsoundmange. The flag is kept under key "on" in the
 * "preferences" store, and GameScreen reads it before starting the loop.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class Soundbutton extends Button {
    /**
     * Built when the class first loads, which also loads both sound files, so Gdx.audio and
     * Gdx.files must be set by then.
     */
    public static Soundbutton soundmanage=new Soundbutton();
    private static float Volume;
    Sound racesound = Gdx.audio.newSound(Gdx.files.internal("cardrive.mp3"));
    Sound hitsound = Gdx.audio.newSound(Gdx.files.internal("Carcrash.mp3"));
    Preferences preferences;

    private static final String SOUND_ON_PREFERENCE = "on";


    public Soundbutton getsoundmange() {
        return soundmanage;
    }

    /**
     * Loops at half volume; stopsound stops every playing instance of this sound.
     */
    public void playsound()
    {
       // The pitch of 2 is set on the instance id returned by this loop call.
       long id = racesound.loop(0.5f);
        racesound.setPitch(id,2f);//set pitch for sound

    }
    public void setHitsound()
    {
        hitsound.play();
    }
    public void stopsound ()
    {
        racesound.stop();
    }

    private void saveBoolean(String key, boolean value) {
        Preferences preferences = getpreferences();
        preferences.putBoolean(key, value);
        preferences.flush();
    }

    private Preferences getpreferences()
    {
        return Gdx.app.getPreferences("preferences");
    }

    private void soundonpref()
    {
        saveBoolean(SOUND_ON_PREFERENCE, true);
    }

    private void soundoffpref()
    {
        saveBoolean(SOUND_ON_PREFERENCE, false);
    }
    /**
     * Toggles the stored flag; an absent key counts as on, so the first touch stores false.
     */
    public void touched() {
        if (getpreferences().getBoolean(SOUND_ON_PREFERENCE, true)) {
            soundoffpref();
        } else {
            soundonpref();
        }
    }
}
