/*
 * Holds the shared game state and the score storage, and relays platform requests from game code
 * to the Android side. Bravebex installs AndroidLauncher as the listener in its constructor,
 * before create runs, so screens can reach ads, sharing and rating through getInstance.
 */
package com.bravebex.race.fcrs.game.GameManagment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Process-wide singleton. Every BraveBexInterface call is forwarded to the listener from
 * setGameEventListener, and calling one before it is set throws NullPointerException.
 */
public class GameManager implements BraveBexInterface {

    private static final String SCORE_PREFERENCE = "score";
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static GameManager ourInstance = new GameManager();
    public BraveBexInterface braveBexInterface;
    /**
     * Null until the first setGameState call.
     */
    private Stategame gameState;

    public static GameManager getInstance() {
        return ourInstance;
    }

    public Stategame getGameState() {
        return gameState;
    }

    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    public void setGameEventListener(BraveBexInterface braveBexInterface) {
        this.braveBexInterface = braveBexInterface;
    }

    private Preferences getpreferences() {
        // Each call looks up the same named store, so both score keys live together.
        return Gdx.app.getPreferences("preferences");
    }

    public void submitscore(int score) {
        Preferences preferences = getpreferences();
        preferences.putInteger(SCORE_PREFERENCE, score);
        preferences.flush();
        // A missing max reads as 0, and only a strictly greater score replaces it. With a stored
        // max of 120, a score of 120 leaves it and 121 replaces it; the last score is saved either
        // way.
        int Maxscore = preferences.getInteger(MAX_SCORE_PREFERENCE, 0);
        if (score > Maxscore) {
            preferences.putInteger(MAX_SCORE_PREFERENCE, score);
            preferences.flush();
        }
    }

    @Override
    public void Appshare() {
        braveBexInterface.Appshare();
    }

    @Override
    public void bannerAd() {
        braveBexInterface.bannerAd();
    }

    @Override
    public void hidebannerAd() {
        braveBexInterface.hidebannerAd();
    }

    @Override
    public void interstitialAd() {
        braveBexInterface.interstitialAd();
    }

    @Override
    public void ratelink() {
        braveBexInterface.ratelink();
    }

    @Override
    public void moreapps() {
        braveBexInterface.moreapps();
    }


}
