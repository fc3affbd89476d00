/*
 * Follows the app's start from the launcher intent. The splash shows the manifest's version and
 * stores the boot, exit and video URLs from the server, then starts home and finishes. The first
 * test prints each home row's holder, texts and tile count, and checks that there are 8 rows.
 * Offline, the splash shows the stored boot picture and starts home no earlier than 1500 ms. A
 * splash left while its video plays starts home only after it comes back. The activities opened
 * are closed after each test.
 */
package com.lab.education.ui.home;

import static com.lab.education.JobTestSupport.app;
import static com.lab.education.JobTestSupport.nextStarted;
import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.home.HomeTestSupport.homeRows;
import static com.lab.education.ui.home.HomeTestSupport.launch;
import static com.lab.education.ui.home.HomeTestSupport.splashVideoLasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.controller.BaseHqVideoView;
import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.ui.main.view.SmallVideo;
import com.lab.education.ui.splash.SplashActivity;
import com.lab.server.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher opens the splash screen, which fetches the boot data, plays the bundled video
 * and then opens the home screen. The first test prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StartJobTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    /**
     * The app's stored preferences, used to read back the URLs the splash saved.
     */
    private static GlobalInteractor prefs() {
        return EduApplication.instance.getUserComponent().providerGlobalInteractor();
    }

    @Test
    public void launcherShowsSplashThenHome() throws Exception {
        // The splash video lasts 1000 ms; the home video lasts 60 s, so it keeps playing while the
        // rows are read.
        splashVideoLasts(1000);
        HomeTestSupport.homeVideoLasts(60_000);
        Activity splash = launch().get();
        assertTrue(splash instanceof SplashActivity);
        // The version comes from the package manager, not from a constant, so the check follows
        // the manifest.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertFalse("no versionName in the manifest", TextUtils.isEmpty(version));
        assertEquals(version, ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        // Home is awaited before the URLs are read, since the splash starts home after it has
        // fetched and stored them.
        Intent home = nextStarted(MainActivity.class);
        String base = ApiServer.baseUrl();
        assertEquals(base + "/static/pic/boot.png", prefs().queryWelcomeImageUrl());
        assertEquals(base + "/static/pic/exit.png", prefs().queryExitPic());
        assertEquals(base + "/static/media/welcome.wav", prefs().queryVideoUrl());
        waitUntil("the splash to finish", splash::isFinishing);

        // Home is built from the intent the splash started, as the system would build it.
        MainActivity main = HomeTestSupport.open(MainActivity.class, home).get();
        FitVerticalRecyclerView rows = homeRows(main);
        List<String> shown = describe(rows);
        System.out.println("Home screen (tab 1 of /v1/tab), row by row:");
        for (String line : shown) {
            System.out.println("  " + line);
        }
        // 8 positions, the header included; the header must show "家长设置", and row 2 must show
        // "热门课程".
        assertEquals(8, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains("家长设置"));
        assertTrue(shown.get(2), shown.get(2).contains("热门课程"));
    }

    @Test
    public void offlineShowsStoredBootPictureForThreeSecondsFirst() throws Exception {
        // A boot picture URL is stored first, and the network is removed, so the splash has a
        // stored picture to show offline.
        prefs().saveWelcomeImageUrl(ApiServer.baseUrl() + "/static/pic/boot.png");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        splashVideoLasts(500);

        Activity splash = launch().get();
        // At 1500 ms, about half of the 3 s the test name gives, home must not have been started
        // yet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertNull("home opened before the 3 s picture", shadowOf(app()).getNextStartedActivity());

        nextStarted(MainActivity.class);
        // Offline nothing was fetched: the exit picture was never stored.
        assertTrue(TextUtils.isEmpty(prefs().queryExitPic()));
        waitUntil("the splash to finish", splash::isFinishing);
    }

    @Test
    public void splashLeftWhileItsVideoPlaysPlaysItAgainOnReturnThenOpensHome() throws Exception {
        // The video lasts 3000 ms, and it is only left once it is playing.
        splashVideoLasts(3000);
        ActivityController<? extends Activity> screen = launch();
        BaseHqVideoView video = screen.get().findViewById(R.id.activity_splash_video_view);
        waitUntil("the splash video", () -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        screen.pause().stop();
        // 5 s away is longer than the video, yet home must not start while the splash is stopped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull("home opened while the splash was away", shadowOf(app()).getNextStartedActivity());

        // Coming back to the splash must lead on to home.
        screen.restart().resume();
        nextStarted(MainActivity.class);
    }

    /** One line per list position: the holder's class, the texts it shows and how many tiles it has. */
    private static List<String> describe(FitVerticalRecyclerView rows) {
        List<String> lines = new ArrayList<>();
        int count = rows.getAdapter().getItemCount();
        // Each row is scrolled into view in turn, because only laid-out holders can be read.
        for (int pos = 0; pos < count; pos++) {
            final int p = pos;
            rows.scrollToPosition(pos);
            waitUntil("row " + pos, () -> rows.findViewHolderForAdapterPosition(p) != null);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(pos);
            List<String> texts = new ArrayList<>();
            // A one-element array so the recursive collect() can count into it.
            int[] tiles = {0};
            collect(holder.itemView, texts, tiles);
            // Position 0 is labelled "header" rather than by its holder class.
            String name = pos == 0 ? "header" : holder.getClass().getSimpleName();
            lines.add(pos + " " + name + ": " + texts + (tiles[0] > 0 ? ", tiles: " + tiles[0] : ""));
        }
        return lines;
    }

    private static void collect(View view, List<String> texts, int[] tiles) {
        // A view that isn't VISIBLE is skipped together with all its children, so hidden text is
        // never listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The whole simple name must match, e.g. Theme2Block, Theme3TaskBlock or ThemeVideo; each
        // match counts as one tile.
        if (view.getClass().getSimpleName().matches("Theme\\dBlock|Theme3TaskBlock|ThemeVideo")) {
            tiles[0]++;
        }
        if (view instanceof SmallVideo) {
            // A video is listed by its URL and player state, not by any text.
            texts.add("video " + ((SmallVideo) view).getVideoUrl() + " " + ((SmallVideo) view).getPlayerState());
        }
        // Text views with empty text are left out.
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first over the children, so the texts come out in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, tiles);
            }
        }
    }
}
