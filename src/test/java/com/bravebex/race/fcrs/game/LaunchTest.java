/*
 * Robolectric checks of the launched activity: the home screen with its banner, ad unit ids, push
 * logging and menu music; the rate link falling back to the store's web page; and the interstitial
 * loading only while a network is active.
 */
package com.bravebex.race.fcrs.game;

import static com.bravebex.race.fcrs.game.Screens.musicPlaying;
import static com.bravebex.race.fcrs.game.Screens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.bravebex.race.fcrs.game.Scene.HomeScreen;
import com.bravebex.race.fcrs.game.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsHomeWithBannerInterstitialPushAndMusic() throws Exception {
        AndroidLauncher launcher = Device.launch();
        Device.run(100);

        assertTrue(screen() instanceof HomeScreen);
        assertTrue(launcher.mAdView.isAttachedToWindow());
        assertTrue(launcher.mAdView.isLoading());
        assertEquals(View.VISIBLE, launcher.mAdView.getVisibility());
        assertEquals(launcher.getString(R.string.ad_banner), launcher.mAdView.getAdUnitId());
        assertEquals(launcher.getString(R.string.adMob_interstitial), launcher.adMobInterstitial.getAdUnitId());
        // The interstitial does not load at launch; the crash test shows GameOver starting it.
        assertFalse(launcher.adMobInterstitial.isLoading());
        // Push setup must have written at least one log line under this tag.
        assertFalse(ShadowLog.getLogsForTag("MyCustomGCM").isEmpty());
        assertTrue(musicPlaying());
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoStoreAppAnswers() {
        AndroidLauncher launcher = Device.launch();
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.bravebex.race.fcrs.game"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets an activity that resolves it.
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the market intent fails and ratelink must fall back to the
        // web address.
        shadowOf(launcher.getApplication()).checkActivities(true);

        launcher.ratelink();
        // Compared by data URI only.
        assertEquals(web.getData(), shadowOf(launcher).getNextStartedActivity().getData());
    }

    @Test
    public void theInterstitialLoadsOnlyWhileANetworkIsActive() {
        AndroidLauncher launcher = Device.launch();
        ConnectivityManager connectivity = launcher.getSystemService(ConnectivityManager.class);
        // The active network is saved so it can be restored afterwards.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network this call loads nothing.
        launcher.interstitialAd();
        assertFalse(launcher.adMobInterstitial.isLoading());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        launcher.interstitialAd();
        assertTrue(launcher.adMobInterstitial.isLoading());
    }
}
