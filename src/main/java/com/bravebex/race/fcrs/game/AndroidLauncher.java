/*
 * Runs the libGDX game inside an Android activity and carries out the platform requests the game
 * makes through GameManager. onCreate places the game view and a bottom banner ad in one layout
 * and prepares an interstitial without loading it. The ad methods switch to the UI thread before
 * they touch views, because the game calls them from its render thread. moreapps replaces this
 * activity with MoreApps.
 */
package com.bravebex.race.fcrs.game;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bravebex.race.fcrs.game.GameManagment.BraveBexInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Android host for the libGDX game. It implements BraveBexInterface so the shared game code can ask
 * for ads, sharing, rating and the more-apps screen through GameManager.
 */
public class AndroidLauncher extends AndroidApplication implements BraveBexInterface {

    InterstitialAd adMobInterstitial;
    AdRequest adRequest;
    AdView mAdView;
    /**
     * Store page address that Appshare sends as plain text.
     */
    String link = "https://play.google.com/store/apps/details?id=com.bravebex.race.fcrs.game";

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        // Keeps the display awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Building Bravebex with this activity registers it as the GameManager listener before the
        // game's create() runs.
        View gameView = initializeForView(new Bravebex(this), config);
        layout.addView(gameView);

        // This one request is reused for the banner and for every later interstitial load.
        adRequest = new AdRequest.Builder().build();
        mAdView = createAdView();
        mAdView.loadAd(adRequest);
        // Added after the game view, so the banner is drawn over it; it is visible and loading
        // from the start, before bannerAd is ever called.
        layout.addView(mAdView, getAdParams());
        setContentView(layout);

        // The interstitial only gets its unit id here. No load is requested until interstitialAd is
        // first called.
        adMobInterstitial = new InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.adMob_interstitial));

        MyCustomGCM.myGCM(this, "FCRSimulator", "Flying Car Racing Simulator (as)");

    }

    private AdView createAdView() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getAdMobUnitId());
        return adView;
    }

    private String getAdMobUnitId() {
        return getString(R.string.ad_banner);
    }

    private RelativeLayout.LayoutParams getAdParams() {
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom edge; both dimensions wrap the ad's own size.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        return adParams;
    }

    @Override
    public void Appshare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void bannerAd() {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hidebannerAd() {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so the hidden banner takes no layout space; bannerAd
                // restores it with VISIBLE.
                mAdView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void interstitialAd() {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Each call does one thing: it shows an ad that is already loaded, or, when
                // nothing is loaded and an active network exists, it starts a load. A load started
                // by one call is shown only on a later call, and an offline call with nothing
                // loaded does nothing.
                if (adMobInterstitial == null) {
                    return;
                } else {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        if (!adMobInterstitial.isLoaded() &&
                                ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
                            adMobInterstitial.loadAd(adRequest);
                        }
                    }
                }
            }

        });
    }

    @Override
    public void ratelink() {
        // The package name is read at run time, so the link matches the installed app.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store screen out of the back stack once it is left, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles market: links; the same page then opens as a web
            // address.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    @Override
    public void moreapps() {
        Intent intent= new Intent(this,MoreApps.class);
        startActivity(intent);
        // Finishing ends this activity and the game in it, which is why MoreApps' No button starts
        // a new AndroidLauncher to come back.
        finish();
    }

}
