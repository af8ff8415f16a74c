/*
 * Robolectric tests of the main menu, each from a fresh launch: Play opening the game, the options
 * panel's music and sound switches and their effect on the engine sound, the scores and info
 * panels, the rate and share intents, and the back key's exit panel leading to MoreApps.
 */
package com.bravebex.race.fcrs.game;

import static com.bravebex.race.fcrs.game.Screens.actors;
import static com.bravebex.race.fcrs.game.Screens.engineStarts;
import static com.bravebex.race.fcrs.game.Screens.musicPlaying;
import static com.bravebex.race.fcrs.game.Screens.preferences;
import static com.bravebex.race.fcrs.game.Screens.screen;
import static com.bravebex.race.fcrs.game.Screens.shown;
import static com.bravebex.race.fcrs.game.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.Scene.GameScreen;
import com.bravebex.race.fcrs.game.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private AndroidLauncher launcher;

    @Before
    public void launch() {
        launcher = Device.launch();
    }

    @Test
    public void playOpensAGameWithTheBannerHiddenAndTheEngineRunning() throws Exception {
        // engineStarts is read once before Play and once after, so the assertion below sees only
        // starts caused by this tap.
        engineStarts();
        tap(Assetmange.playbtn);

        assertTrue(screen() instanceof GameScreen);
        // Play hides the banner.
        assertEquals(View.GONE, launcher.mAdView.getVisibility());
        // One looping engine sound, not a one-shot beside it.
        assertEquals(1, engineStarts());
    }

    @Test
    public void optionsFlipMusicAndSoundAndASilencedGameHasNoEngine() throws Exception {
        tap(Assetmange.optionbtn);
        assertNotNull(shown(Assetmange.option_screen));

        // Music and sound are stored under "On" and "on", keys differing only in case; each is
        // read with the default opposite to the expected value, so a missing key fails the
        // assertion.
        tap(Assetmange.musicon);
        assertFalse(preferences().getBoolean("On", true));
        assertNotNull(shown(Assetmange.musicoff));
        assertFalse(musicPlaying());
        tap(Assetmange.soundon);
        assertFalse(preferences().getBoolean("on", true));
        assertNotNull(shown(Assetmange.soundoff));

        tap(Assetmange.soundoff);
        assertTrue(preferences().getBoolean("on", false));
        assertNotNull(shown(Assetmange.soundon));
        tap(Assetmange.musicoff);
        assertTrue(preferences().getBoolean("On", false));
        assertTrue(musicPlaying());

        // Sound is switched off before closing, so the game started next must start no engine
        // sound.
        tap(Assetmange.soundon);
        tap(Assetmange.closebtn);
        assertNull(shown(Assetmange.option_screen));
        engineStarts();
        tap(Assetmange.playbtn);
        assertEquals(0, engineStarts());
    }

    @Test
    public void scoresShowTheLastScoreAndTheThreeBest() throws Exception {
        // score7 is stored too but must not appear, since only the three highest entries are
        // shown.
        preferences().putInteger("score", 42).putInteger("score10", 300).putInteger("score9", 200)
                .putInteger("score8", 100).putInteger("score7", 50).flush();
        tap(Assetmange.scorebtn);

        assertNotNull(shown(Assetmange.Gold));
        // Labels come out in stage order, last, gold, silver, bronze, as Panels adds them.
        assertEquals("42 300 200 100", actors(Label.class).stream().map(label -> label.getText().toString())
                .collect(Collectors.joining(" ")));
    }

    @Test
    public void infoOpensAndCloses() throws Exception {
        tap(Assetmange.infobtn);
        assertNotNull(shown(Assetmange.Info_screen));

        tap(Assetmange.closebtn);
        assertNull(shown(Assetmange.Info_screen));
    }

    @Test
    public void rateOpensTheStoreAndShareSendsTheLink() throws Exception {
        tap(Assetmange.ratebtn);
        Intent rate = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate button opens a market: link for this app's own package.
        assertEquals("market://details?id=com.bravebex.race.fcrs.game", rate.getDataString());

        tap(Assetmange.sharebtn);
        Intent share = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(launcher.link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backShowsTheExitPanelWhereNoStaysAndYesOpensMoreApps() throws Exception {
        Device.back();
        // A short run lets the back press be handled before the panel's buttons are tapped.
        Device.run(50);
        tap(Assetmange.nobtn);
        assertNull(shown(Assetmange.GameExit));
        // No leaves the activity running.
        assertFalse(launcher.isFinishing());

        Device.back();
        Device.run(50);
        assertNotNull(shown(Assetmange.GameExit));
        tap(Assetmange.yesbtn);
        assertEquals(MoreApps.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Yes starts MoreApps and also finishes the game's activity.
        assertTrue(launcher.isFinishing());
    }
}
