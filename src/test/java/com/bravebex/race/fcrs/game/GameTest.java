/*
 * Robolectric tests that launch the app with Device before each test and drive it as a player
 * would: taps on buttons drawn with a given texture, phone tilts, back presses and timed runs of
 * the game. They cover a crash run through GameOver, restart and menu; pausing with back; an
 * enemy's texture lifetime; how the score rate falls after release; the ten-entry high-score list;
 * and submitscore's last and maximum scores.
 */
package com.bravebex.race.fcrs.game;

import static com.bravebex.race.fcrs.game.Screens.actors;
import static com.bravebex.race.fcrs.game.Screens.preferences;
import static com.bravebex.race.fcrs.game.Screens.screen;
import static com.bravebex.race.fcrs.game.Screens.shown;
import static com.bravebex.race.fcrs.game.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.GameManagment.Stategame;
import com.bravebex.race.fcrs.game.Object.BravebexPlyer;
import com.bravebex.race.fcrs.game.Object.Flycarenemy;
import com.bravebex.race.fcrs.game.Object.Scorebord;
import com.bravebex.race.fcrs.game.Scene.GameOver;
import com.bravebex.race.fcrs.game.Scene.GameScreen;
import com.bravebex.race.fcrs.game.Scene.HomeScreen;
import com.bravebex.race.fcrs.game.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private AndroidLauncher launcher;

    @Before
    public void launch() {
        launcher = Device.launch();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCrashStoresTheScoreAndOpensGameOverWhereRestartAndMenuWork() throws Exception {
        tap(Assetmange.playbtn);
        BravebexPlyer player = actors(BravebexPlyer.class).get(0);
        // Wall-clock limit of 15 s so the loop ends even if the car never crashes; the score key
        // appearing marks the crash.
        long end = System.currentTimeMillis() + 15000;
        // Tilts the phone so the car steers under the first falling enemy.
        while (!preferences().contains("score") && System.currentTimeMillis() < end) {
            List<Flycarenemy> enemies = actors(Flycarenemy.class);
            // Steering follows the horizontal gap: an enemy 40 to the right gives dx 40 and a tilt
            // of -3, one 40 to the left gives 3, and within 10 either way, or with no enemy, the
            // phone is held level.
            float dx = enemies.isEmpty() ? 0 : enemies.get(0).getBounds().x - player.getBounds().x;
            Device.tilt(dx > 10 ? -3 : dx < -10 ? 3 : 0);
            Device.run(16);
        }
        // Levels the phone so the runs that follow are not steered.
        Device.tilt(0);
        int score = preferences().getInteger("score");
        assertTrue(score > 0);
        // On the first game the stored maximum equals the score just made.
        assertEquals(score, preferences().getInteger("maxscore"));
        assertTrue(screen() instanceof GameScreen);

        // A second enemy that meets the car before GameOver opens stores nothing more.
        Preferences preferences = preferences();
        // Removing score lets the test see whether the second crash writes it again.
        preferences.remove("score");
        preferences.flush();
        // Reaches the screen's private enemy list by reflection, so renaming that field in
        // GameScreen breaks this test.
        Field list = GameScreen.class.getDeclaredField("enemyflycars");
        list.setAccessible(true);
        // Placed on the player's own position so it meets the car at once; it goes into the list
        // the game checks and onto the stage so it acts and draws.
        Flycarenemy second = new Flycarenemy(player.getBounds().x, player.getBounds().y);
        ((Array<Flycarenemy>) list.get(screen())).add(second);
        ((Stage) Gdx.input.getInputProcessor()).addActor(second);
        Device.run(1500);
        assertTrue(screen() instanceof GameOver);
        assertFalse(preferences().contains("score"));
        // The game runs on for that second, so GameOver stores and shows the score it ends with.
        int last = preferences().getInteger("score10");
        assertTrue(last >= score);
        assertEquals(String.valueOf(last), actors(Label.class).get(0).getText().toString());
        // Opening GameOver starts loading the interstitial ad.
        assertTrue(launcher.adMobInterstitial.isLoading());

        // Restart opens a new GameScreen; openGameOver then brings GameOver up without another
        // crash, to reach its menu button.
        tap(Assetmange.restartbtn);
        Device.run(1500);
        GameScreen game = (GameScreen) screen();
        game.openGameOver();
        Device.run(50);
        tap(Assetmange.menubtn);
        Device.run(1500);
        assertTrue(screen() instanceof HomeScreen);
    }

    @Test
    public void backPausesTheGameWhereResumeGoesOnAndMenuGoesHome() throws Exception {
        tap(Assetmange.playbtn);
        Device.run(500);
        Device.back();
        Device.run(600);
        assertEquals(Stategame.PAUSE, GameManager.getInstance().getGameState());
        assertNotNull(shown(Assetmange.Gamepause));
        // While paused the score must stay the same across 300 more of run time.
        Scorebord scorebord = actors(Scorebord.class).get(0);
        int score = scorebord.getScore();
        Device.run(300);
        assertEquals(score, scorebord.getScore());

        tap(Assetmange.resumebtn);
        assertEquals(Stategame.RESUME, GameManager.getInstance().getGameState());
        assertNull(shown(Assetmange.Gamepause));

        Device.back();
        Device.run(600);
        GameScreen game = (GameScreen) screen();
        // The pause panel's menu button is found by its menubtn1 texture; it replaces the game
        // with HomeScreen at once, with no extra run.
        tap(Assetmange.menubtn1);
        assertNotSame(game, screen());
        assertTrue(screen() instanceof HomeScreen);
        // Back on the menu the banner is visible again.
        assertEquals(View.VISIBLE, launcher.mAdView.getVisibility());
    }

    @Test
    public void anEnemyLoadsOnlyItsOwnTextureAndFreesItWhenItLeavesTheStage() {
        // Counts textures managed by libGDX, so the enemy's own texture shows as one more and then
        // one fewer.
        int textures = Texture.getNumManagedTextures();
        Flycarenemy enemy = new Flycarenemy(100, 800);
        assertEquals(textures + 1, Texture.getNumManagedTextures());

        ((Stage) Gdx.input.getInputProcessor()).addActor(enemy);
        // Removal from the stage alone must free the texture; no dispose call is made.
        enemy.remove();
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void theScoreRateFallsBackOnceTheFingerLeavesAfterHoldingItAtItsTop() {
        GameManager.getInstance().setGameState(Stategame.RESUME);
        Scorebord scorebord = new Scorebord();
        // A touch held at (240, 5) through 160 one-second acts drives the rate to its top.
        Device.touch(MotionEvent.ACTION_DOWN, 240, 5);
        for (int i = 0; i < 160; i++) {
            scorebord.act(1);
        }
        Device.touch(MotionEvent.ACTION_UP, 240, 5);
        // Released, the rate drops one a frame to 59, and then adds 59 * 0.01 / 2 a frame.
        for (int i = 0; i < 200; i++) {
            scorebord.act(0.01f);
        }
        int score = scorebord.getScore();
        for (int i = 0; i < 100; i++) {
            scorebord.act(0.01f);
        }
        // 100 acts adding 59 × 0.01 / 2 = 0.295 each give 29.5, so 30 within 1.
        assertEquals(30, scorebord.getScore() - score, 1);
    }

    @Test
    public void theTopTenKeepsTheTenBestAscendingOnceEach() {
        // Fourteen scores with a repeated 20, a zero, a negative and 5: the ten best distinct
        // ones, 10 to 100, remain, while 5, 0 and -5 drop out and 20 is kept once.
        for (int score : new int[]{50, 20, 90, 20, 0, -5, 70, 10, 30, 60, 80, 40, 100, 5}) {
            GameOver.getInstance().Gamescorestore(score);
        }
        assertEquals("10 20 30 40 50 60 70 80 90 100", topTen());

        // 15 beats the lowest entry 10 and replaces it; 60 is already listed so nothing changes;
        // 12 is then below the lowest, 15, and is dropped.
        GameOver.getInstance().Gamescorestore(15);
        GameOver.getInstance().Gamescorestore(60);
        GameOver.getInstance().Gamescorestore(12);
        assertEquals("15 20 30 40 50 60 70 80 90 100", topTen());
    }

    /**
     * Reads score1 to score10 and joins them with single spaces, lowest first.
     */
    private String topTen() {
        StringBuilder scores = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            scores.append(i == 1 ? "" : " ").append(preferences().getInteger("score" + i));
        }
        return scores.toString();
    }

    @Test
    public void submitscoreStoresTheLastScoreAndKeepsTheMaximum() {
        // 90 after 120 replaces the last score but not the maximum; 150 then raises the maximum.
        GameManager.getInstance().submitscore(120);
        GameManager.getInstance().submitscore(90);
        assertEquals(90, preferences().getInteger("score"));
        assertEquals(120, preferences().getInteger("maxscore"));

        GameManager.getInstance().submitscore(150);
        assertEquals(150, preferences().getInteger("maxscore"));
    }
}
