/*
 * Platform actions the game requests; AndroidLauncher implements them and GameManager relays the
 * calls to it.
 */
package com.bravebex.race.fcrs.game.GameManagment;

public interface BraveBexInterface {

        void bannerAd();

        void hidebannerAd();

        void interstitialAd();

        void ratelink();

        void moreapps();

        void Appshare();

}
