/*
 * Checks the home screen that the /main/main route opens. Its content fragment is the tab tagged
 * "1", with one header view and seven rows whose holder classes are checked in order. Its inline
 * video saves its place when paused and resumes from there. When the API cannot be reached, an
 * error page offers a reload. When the member centre tab is put first in the server's data, it is
 * opened first and shows the plans. The activities opened are closed after each test.
 */
package com.lab.education.ui.home;

import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.home.HomeTestSupport.homeRows;
import static com.lab.education.ui.home.HomeTestSupport.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.rxevents.VideoStateEvent;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.http.webapi.WebApiConstants;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.ui.main.fragment.MemberCentreFragment;
import com.lab.education.ui.main.fragment.TemplateFragment;
import com.lab.education.ui.main.view.SmallVideo;
import com.lab.education.ui.main.view.TabStateBlock;
import com.lab.education.ui.main.viewholder.Row0ViewHolder;
import com.lab.education.ui.main.viewholder.Row10ViewHolder;
import com.lab.education.ui.main.viewholder.Row1ViewHolder;
import com.lab.education.ui.main.viewholder.Row2ViewHolder;
import com.lab.education.ui.main.viewholder.Row3ViewHolder;
import com.lab.education.ui.main.viewholder.Row4ViewHolder;
import com.lab.education.ui.main.viewholder.Row5ViewHolder;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.lab.server.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The home screen shows the first /v1/tab entry, its /v1/tabinfo rows and the inline video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class HomeJobTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }

    /**
     * Activities opened through HomeTestSupport are destroyed here, so their bus subscriptions
     * don't reach the next test.
     */
    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void homeShowsTheFirstTabsRowsUnderTheHeader() {
        MainActivity home = openHome().get();
        FitVerticalRecyclerView rows = homeRows(home);

        // The home screen is expected to open the tab whose tag is "1".
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        assertTrue(tab instanceof TemplateFragment);
        assertEquals("1", tab.getTag());
        // Expected holder class for each position. Position 0 has no class, because the header is
        // checked by its view type, TabStateBlock, instead.
        Class<?>[] holders = {null, Row10ViewHolder.class, Row4ViewHolder.class, Row1ViewHolder.class,
                Row2ViewHolder.class, Row3ViewHolder.class, Row5ViewHolder.class, Row0ViewHolder.class};
        assertEquals(holders.length, rows.getAdapter().getItemCount());
        for (int pos = 0; pos < holders.length; pos++) {
            final int p = pos;
            // Only laid-out holders can be found, so each position is scrolled into view before it
            // is checked.
            rows.scrollToPosition(pos);
            waitUntil("row " + pos, () -> rows.findViewHolderForAdapterPosition(p) != null);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(pos);
            if (pos == 0) {
                assertTrue(holder.itemView instanceof TabStateBlock);
            } else {
                assertEquals(holders[pos], holder.getClass());
            }
        }
        // Row 2 is scrolled back into view after the loop has moved down to row 7.
        rows.scrollToPosition(2);
        waitUntil("row 2", () -> rows.findViewHolderForAdapterPosition(2) != null);
        RecyclerView.ViewHolder hot = rows.findViewHolderForAdapterPosition(2);
        assertEquals("热门课程", ((TextView) hot.itemView.findViewById(R.id.row4_title)).getText().toString());
    }

    @Test
    public void homeVideoResumesWhereItWasPaused() {
        // The video is given 60 s, so it can't reach its end during the waits below.
        HomeTestSupport.homeVideoLasts(60_000);
        MainActivity home = openHome().get();
        FitVerticalRecyclerView rows = homeRows(home);
        // Position 1 is the Row10ViewHolder row, which holds the inline video.
        SmallVideo video = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoPlay);
        // Waits until 2000 ms have played, so the saved position is clearly past the start.
        waitUntil("the home video to play", () -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR
                && video.getCurrentPosition() >= 2000);

        // The stop event must pause the video and save its position, here at least 2000 ms.
        VideoStateEvent.postStop();
        waitUntil("the home video to pause", () -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED);
        long saved = EduApplication.instance.getUserComponent().providerGlobalInteractor().queryHomeVideoProgress();
        assertTrue("saved " + saved, saved >= 2000);

        VideoStateEvent.postStart();
        waitUntil("the home video to resume", () -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        // Resuming from the saved position means the player never returns below it.
        assertTrue(video.getCurrentPosition() >= saved);
    }

    @Test
    public void errorPageReloadsTheTabs() {
        String base = System.getProperty(WebApiConstants.BASE_URL_PROPERTY);
        System.setProperty(WebApiConstants.BASE_URL_PROPERTY, "http://127.0.0.1:9");
        MainActivity home;
        try {
            home = openHome().get();
            // Waits until the page state shows LayoutErrorImpl, the error layout.
            waitUntil("the error page", () -> home.getPageState().loadServer(home).getCurrentCallback() == LayoutErrorImpl.class);
        } finally {
            // Restored in finally even if the wait fails, so the reload below and later tests use
            // the real server.
            System.setProperty(WebApiConstants.BASE_URL_PROPERTY, base);
        }
        // This click on the error page must load the tabs again; homeRows then waits for the rows
        // to appear.
        home.findViewById(R.id.layout_error_exit_exit).performClick();
        homeRows(home);
    }

    @Test
    public void firstTabTitledMemberCentreShowsThePlans() throws Exception {
        JsonObject data;
        // The default data is read and changed in memory; the file on disk is left as it is.
        try (FileReader in = new FileReader(ApiServer.DEFAULT_DATA)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray tabs = data.getAsJsonArray("tabs");
        // Moves the first tab to the end, e.g. [A, B, C] becomes [B, C, A], so the next tab comes
        // first.
        tabs.add(tabs.remove(0));
        File file = File.createTempFile("catalogue", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The running server is stopped and restarted with the changed data in a temporary file.
        ApiServer.stop();
        System.setProperty(ApiServer.DATA_PROPERTY, file.getPath());
        try {
            JobTestSupport.startServer();
            MainActivity home = openHome().get();
            waitUntil("the plans", () -> {
                Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
                if (!(f instanceof MemberCentreFragment) || f.getView() == null) {
                    return false;
                }
                RecyclerView plans = f.getView().findViewById(R.id.vip_recyclerViews);
                return plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0;
            });
            // The fragment's tag must be the tabId of the tab that is now first.
            assertEquals(tabs.get(0).getAsJsonObject().get("tabId").getAsString(),
                    home.getSupportFragmentManager().findFragmentById(R.id.contentFragment).getTag());
        } finally {
            // Stops the server, drops the data property and starts the server again, so later
            // tests get the default data.
            ApiServer.stop();
            System.clearProperty(ApiServer.DATA_PROPERTY);
            JobTestSupport.startServer();
            file.delete();
        }
    }
}
