/*
 * Checks that statistic events reach both the server's event counter and the log tag read by
 * analyticsCount. Each test opens the home screen, triggers an event and polls
 * ApiServer.eventCount with waitUntil, because the count shows up on the server some time after
 * the event is posted. The server is started once for the class, and each test closes its screens
 * afterwards.
 */
package com.lab.education.ui.home;

import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.home.HomeTestSupport.homeRows;
import static com.lab.education.ui.home.HomeTestSupport.openHome;
import static org.junit.Assert.assertTrue;

import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.JobTestSupport;
import com.lab.education.ui.main.MainActivity;
import com.lab.server.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A StatisticsEvent posted anywhere reaches /public/datacount and the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StatisticsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    /**
     * Counts log lines under the "MobclickAgent" tag whose message equals "event " plus the id
     * exactly, so for id "j5_42" a line "event j5_420" is not counted.
     */
    private static long analyticsCount(String id) {
        return ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.equals("event " + id)).count();
    }

    @Test
    public void eventPostedOffTheMainThreadIsCounted() throws Exception {
        MainActivity home = openHome().get();
        homeRows(home);
        // The nanoTime suffix makes the id unique, so counts already on the server cannot satisfy
        // the later "> 0" checks.
        String id = "j5_" + System.nanoTime();
        Thread poster = new Thread(() -> StatisticsEvent.post(id));
        poster.start();
        // join makes sure the post call on the other thread has returned before polling starts,
        // while the server count itself is still awaited.
        poster.join();
        waitUntil("the server count", () -> ApiServer.eventCount(id) > 0);
        // The analytics log is checked once, not polled, after the server count has appeared.
        assertTrue(analyticsCount(id) > 0);
    }

    @Test
    public void headerButtonPostsItsEvent() {
        MainActivity home = openHome().get();
        // This id is fixed and may already have been counted on the shared server, so the wait
        // looks for any increase over this baseline.
        int before = ApiServer.eventCount("sy_jzsz");
        // The parental settings button lives in the view holder at adapter position 0.
        homeRows(home).findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.lab.education.R.id.myParentalSettings).performClick();
        waitUntil("the server count", () -> ApiServer.eventCount("sy_jzsz") > before);
    }
}
