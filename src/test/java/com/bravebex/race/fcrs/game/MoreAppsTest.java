/*
 * Robolectric tests of the MoreApps activity against a local HTTP catalogue started before each
 * test and stopped after. AsyncTasks run on a paused executor, so a fetch runs only when open()
 * calls runAll, and the main looper is then idled so its result reaches the activity. The tests
 * check the grid, logos and store links, offline visits, a failed fetch, and the Yes, No and back
 * buttons.
 */
package com.bravebex.race.fcrs.game;

import static com.bravebex.race.fcrs.game.Screens.musicPlaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.device.Catalogue;
import com.bravebex.race.fcrs.game.device.Device;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * Keeps queued background tasks until runAll is called.
     */
    private final PausedExecutorService tasks = new PausedExecutorService();
    private HttpServer catalogue;
    private AndroidLauncher launcher;

    @Before
    public void start() throws Exception {
        catalogue = Catalogue.start();
        // Set before launching so every AsyncTask, the fetch included, lands in tasks.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        CC.testflag = true;
        launcher = Device.launch();
    }

    @After
    public void stop() {
        catalogue.stop(0);
    }

    /** MoreApps as the exit panel's Yes opens it, once its fetch has run. */
    private MoreApps open() {
        // Starts the intent the exit panel's Yes would, then builds MoreApps from that started
        // intent.
        launcher.moreapps();
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return moreApps;
    }

    private GridView grid(MoreApps moreApps) {
        return moreApps.findViewById(R.id.ss_gridview);
    }

    @Test
    public void theGridShowsTheCatalogueAppsWithTheirLogosAndATapOpensTheirStorePage() throws Exception {
        MoreApps moreApps = open();
        GridView grid = grid(moreApps);

        // moreId is static and holds the catalogue's ids in their order.
        assertEquals(Arrays.asList("com.example.skyracer", "com.example.roadrush"), MoreApps.moreId);
        assertEquals(2, grid.getAdapter().getCount());
        // The progress view is gone once the fetch has finished.
        assertEquals(View.GONE, moreApps.findViewById(R.id.ss_progress).getVisibility());
        ImageView tile = (ImageView) grid.getAdapter().getView(1, null, grid);
        // The logo loads on the image loader's own threads, so the test polls up to 200 times at
        // 20 ms, about 4 s, idling the main looper each time so the finished image gets set.
        for (int i = 0; i < 200 && tile.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(tile.getDrawable());

        // Clicking position 1 opens the store page of the second id.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.roadrush",
                shadowOf(moreApps).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineNothingIsFetchedAndALaterOnlineVisitFetches() {
        ConnectivityManager connectivity = launcher.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline no fetch is made, so the grid gets no adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(grid(open()).getAdapter());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Back online, a new visit fetches and fills the grid.
        assertEquals(2, grid(open()).getAdapter().getCount());
    }

    @Test
    public void aVisitOfflineWhileTheFirstFetchIsStillUnderWayShowsAnEmptyGrid() {
        // Clears the static ids so no earlier result can fill the grid.
        MoreApps.moreId = null;
        launcher.moreapps();
        // This first visit's fetch stays queued, because tasks is not run here.
        Robolectric.buildActivity(MoreApps.class, shadowOf(launcher).getNextStartedActivity()).setup();
        ConnectivityManager connectivity = launcher.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // open() runs every queued task, the first visit's fetch included, yet the offline second
        // visit ends with no adapter.
        assertNull(grid(open()).getAdapter());
    }

    @Test
    public void anUnreachableCatalogueLeavesTheGridEmptyAndTheProgressGone() {
        // Stopping the server first makes the fetch fail.
        catalogue.stop(0);
        MoreApps moreApps = open();

        assertNull(grid(moreApps).getAdapter());
        assertEquals(View.GONE, moreApps.findViewById(R.id.ss_progress).getVisibility());
    }

    @Test
    public void noRestartsTheGameYesClosesAndBackDoesNothing() {
        MoreApps moreApps = open();
        // Back is ignored: the activity stays open.
        moreApps.onBackPressed();
        assertFalse(moreApps.isFinishing());
        moreApps.findViewById(R.id.iv_yes).performClick();
        assertTrue(moreApps.isFinishing());
        // Yes only closes MoreApps and starts nothing.
        assertNull(shadowOf(moreApps).getNextStartedActivity());

        moreApps = open();
        moreApps.findViewById(R.id.iv_no).performClick();
        assertEquals(AndroidLauncher.class.getName(),
                shadowOf(moreApps).getNextStartedActivity().getComponent().getClassName());
        assertTrue(moreApps.isFinishing());
    }

    @Test
    public void theGameThatNoRestartsAfterTheFirstClosedPlaysTheMenuMusic() throws Exception {
        Device.back();
        Device.run(50);
        Screens.tap(Assetmange.yesbtn);
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Closes the first game before No relaunches it, so the new launch starts from scratch.
        Device.close();

        moreApps.findViewById(R.id.iv_no).performClick();
        // Launching with the intent No started must bring back the menu music.
        Device.launch(shadowOf(moreApps).getNextStartedActivity());
        Device.run(100);
        assertTrue(musicPlaying());
    }
}
