/*
 * Helpers for tests that drive the game through Device: they find the shown Game screen, gather
 * the visible actors of the Stage that currently takes input, and tap an actor by its texture.
 * Audio state is read through reflection on private fields. actors() feeds shown(), and shown()
 * feeds tap(). Each call reads live engine state, so results depend on the frames run before it.
 */
package com.bravebex.race.fcrs.game;

import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bravebex.race.fcrs.game.Object.Musicbutton;
import com.bravebex.race.fcrs.game.Object.Soundbutton;
import com.bravebex.race.fcrs.game.device.Device;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** What the tests read off the screen shown on the stand-in device, and where they tap. */
public class Screens {

    /**
     * Holds only while the application listener is a Game; otherwise the cast throws.
     */
    public static Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    public static Preferences preferences() {
        return Gdx.app.getPreferences("preferences");
    }

    /** The visible actors of the shown screen's stage, panels' contents included. */
    public static <T> List<T> actors(Class<T> type) {
        List<Actor> all = new ArrayList<>();
        // Needs the current input processor to be a Stage; a multiplexer or other processor makes
        // this cast throw.
        collect(((Stage) Gdx.input.getInputProcessor()).getRoot(), all);
        return all.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private static void collect(Group group, List<Actor> all) {
        for (Actor actor : group.getChildren()) {
            // A hidden actor is skipped together with all of its children, so a hidden panel hides
            // its buttons too.
            if (actor.isVisible()) {
                all.add(actor);
                if (actor instanceof Group) {
                    collect((Group) actor, all);
                }
            }
        }
    }

    /** The visible button, panel or image that draws this texture, or null. */
    public static Actor shown(Texture texture) {
        for (Actor actor : actors(Actor.class)) {
            // Only a button's up drawable, a table's background or an image's drawable is checked;
            // other actor types never match.
            Drawable drawable = actor instanceof Button ? ((Button) actor).getStyle().up
                    : actor instanceof Table ? ((Table) actor).getBackground()
                    : actor instanceof Image ? ((Image) actor).getDrawable() : null;
            if (drawable instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) drawable).getRegion().getTexture() == texture) {
                return actor;
            }
        }
        return null;
    }

    /** A finger down and up on the middle of what draws this texture. */
    public static void tap(Texture texture) throws InterruptedException {
        Actor actor = shown(texture);
        assertNotNull("nothing shown draws " + texture, actor);
        // Stage coordinates have y pointing up, which is what Device.touch expects before it flips
        // y for the view.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Device.touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        // One frame between down and up lets the game process the press before the release
        // arrives.
        Device.frame();
        Device.touch(MotionEvent.ACTION_UP, at.x, at.y);
        Device.run(50);
    }

    /** Whether the menu music plays, and is the running game's own. */
    public static boolean musicPlaying() throws ReflectiveOperationException {
        Field music = Musicbutton.class.getDeclaredField("runmusic");
        music.setAccessible(true);
        Field musics = DefaultAndroidAudio.class.getDeclaredField("musics");
        musics.setAccessible(true);
        Object runmusic = music.get(null);
        // The static music must be listed in the current Gdx.audio as well as playing, so music
        // left over from an earlier launch does not count.
        return ((List<?>) musics.get(Gdx.audio)).contains(runmusic)
                && ((com.badlogic.gdx.audio.Music) runmusic).isPlaying();
    }

    /** How many times the engine sound was started since the last call. */
    public static int engineStarts() throws ReflectiveOperationException {
        Field racesound = Soundbutton.class.getDeclaredField("racesound");
        racesound.setAccessible(true);
        Object sound = racesound.get(Soundbutton.soundmanage);
        Field streams = sound.getClass().getDeclaredField("streamIds");
        streams.setAccessible(true);
        com.badlogic.gdx.utils.IntArray started = (com.badlogic.gdx.utils.IntArray) streams.get(sound);
        int starts = started.size;
        // Clearing the stream ids is what makes the next call count only the starts made after
        // this one.
        started.clear();
        return starts;
    }
}
