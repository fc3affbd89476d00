/*
 * Seeds the server with collects through CollectInteractorImpl, then opens the collection screen
 * and checks its three tab lists, tagged "1", "2" and "3". A click opens the matching detail. Menu
 * plus a single delete removes one entry both on screen and on the server. DPAD_RIGHT steps from
 * tab to tab. list() waits for a tab's fragment view before reading its RecyclerView, and
 * serverCollects reads the server's current ids for comparison.
 */
package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.lab.education.R;
import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.bll.interactor.impl.CollectInteractorImpl;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.collect.CollectMainActivity;
import com.lab.education.ui.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The collection screen lists collected videos, audio courses and tracks from the server,
 * deletes one in Menu's delete mode, and opens a course's detail on click.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsJobTest extends MineTestSupport {

    /**
     * The tab's fragment is found by its tag. The wait covers both the fragment not yet being
     * added and its view not yet being created.
     */
    static RecyclerView list(CollectMainActivity activity, String tag) throws Exception {
        waitUntil("list " + tag, () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(R.id.activity_collect_list_recycler_view);
    }

    /**
     * Blocks on the first emission of the server's list for this type and keeps each course id, in
     * the order the server returns them.
     */
    static List<String> serverCollects(String type) {
        List<String> ids = new ArrayList<>();
        for (CourseInfo c : new CollectInteractorImpl().requestCollectList(type).blockingFirst()) {
            ids.add(c.getCourseid());
        }
        return ids;
    }

    @Test
    public void listsCollectionsDeletesOneAndOpensDetail() throws Exception {
        signIn();
        CollectInteractor collect = new CollectInteractorImpl();
        // Each upload is awaited with blockingFirst, so all four collects are on the server before
        // the screen loads its lists.
        collect.requestUploadVideoCollect("1001").blockingFirst();
        collect.requestUploadVideoCollect("1002").blockingFirst();
        collect.requestUploadAudioCourseCollect("2001").blockingFirst();
        collect.requestUploadAudioResourceCollect("2002", "60006").blockingFirst();

        CollectMainActivity.startActivity();
        CollectMainActivity activity = launchStarted(CollectMainActivity.class);

        RecyclerView videos = list(activity, "1");
        waitUntil("two videos", () -> count(videos) == 2);
        clickItem(videos, 0);
        // Position 0 holds 1002, the later of the two video uploads.
        assertEquals("1002", awaitStarted(VideoDetailActivity.class).getStringExtra("course_id"));

        pause();
        // Menu switches the list into delete mode. The next click therefore opens the delete
        // dialog instead of the detail, which the assertFalse on VideoDetailActivity below
        // confirms.
        press(activity, KeyEvent.KEYCODE_MENU);
        clickItem(videos, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_collect_single_tv).performClick();
        waitUntil("one video left", () -> count(videos) == 1);
        assertEquals(java.util.Collections.singletonList("1001"), serverCollects("1"));
        assertFalse(wasStarted(VideoDetailActivity.class));

        // Focus is put on the first tab first, so the DPAD_RIGHT press moves to tab "2" and the
        // next one to tab "3".
        RecyclerView tabs = activity.findViewById(R.id.activity_collect_main_recycler);
        tabs.requestFocus();
        tabs.getLayoutManager().findViewByPosition(0).requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        RecyclerView audios = list(activity, "2");
        waitUntil("one audio course", () -> count(audios) == 1);

        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        RecyclerView tracks = list(activity, "3");
        waitUntil("one track", () -> count(tracks) == 1);
        pause();
        clickItem(tracks, 0);
        // A track click passes both its course id and its resource id to the audio detail screen.
        android.content.Intent detail = awaitStarted(AudioCourseDetailsActivity2.class);
        assertEquals("2002", detail.getStringExtra("course_id"));
        assertEquals("60006", detail.getStringExtra("resource_id"));
        // After opening the track, the view controlHeight must sit at Y zero or above the top
        // edge.
        assertTrue(activity.findViewById(R.id.controlHeight).getY() <= 0);
    }
}
