package com.lab.education.ui.home;

import static com.lab.education.JobTestSupport.app;
import static com.lab.education.JobTestSupport.nextStarted;
import static com.lab.education.JobTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.R;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.ui.main.fragment.TemplateFragment;
import com.lab.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the home job tests: the media the host plays, the way from the launcher to the home
 * screen, and closing what a test opened.
 */
final class HomeTestSupport {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private HomeTestSupport() {
    }

    /** Destroys the activities a test opened, so their bus subscriptions end with the test. */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        OPENED.clear();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /** Media info for the splash video the splash screen copies into the files directory. */
    static void splashVideoLasts(int ms) {
        String path = app().getFilesDir().toString() + File.separator + "splash.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** Media info for the inline home video that the home tab's row 10 plays from the server. */
    static void homeVideoLasts(int ms) {
        String url = ApiServer.baseUrl() + "/static/media/home_video.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** The launcher intent, as the home screen of a TV sends it. */
    static Intent launcherIntent() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity", launch);
        return launch;
    }

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent launch = launcherIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return open(cls, launch);
    }

    /** Opens the home screen through the app's own route (/main/main), as the splash does. */
    static ActivityController<MainActivity> openHome() {
        MainActivity.startActivity(app(), null);
        return open(MainActivity.class, nextStarted(MainActivity.class));
    }

    /** Waits until the home tab's rows are in the list and laid out; returns the list. */
    static FitVerticalRecyclerView homeRows(MainActivity home) {
        waitUntil("home rows", () -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
            if (!(f instanceof TemplateFragment) || f.getView() == null) {
                return false;
            }
            RecyclerView list = f.getView().findViewById(R.id.template_recycler);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1;
        });
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        return f.getView().findViewById(R.id.template_recycler);
    }
}
