/*
 * Checks that opening the home screen leaves it undisturbed by the update check. After the rows
 * load and five seconds of main-looper time pass, there must be no dialog, no other started
 * activity, and the home activity must not be finishing. The server is started once for the class,
 * and screens are closed after each test.
 */
package com.lab.education.ui.home;

import static com.lab.education.JobTestSupport.app;
import static com.lab.education.ui.home.HomeTestSupport.homeRows;
import static com.lab.education.ui.home.HomeTestSupport.openHome;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lab.education.JobTestSupport;
import com.lab.education.ui.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home screen runs the update check; the stand-in finds no update, so nothing interrupts home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class UpdateJobTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void updateCheckFindsNothingAndHomeStays() {
        MainActivity home = openHome().get();
        homeRows(home);
        // idleFor moves Robolectric's main-looper clock ahead five seconds and runs every task
        // that falls due, giving delayed work from the update check time to show a dialog or start
        // a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getLatestDialog stays null only if no dialog has been shown since Robolectric's state
        // was reset for this test.
        assertNull("an update dialog was shown", ShadowDialog.getLatestDialog());
        assertNull("another screen was opened", shadowOf(app()).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
