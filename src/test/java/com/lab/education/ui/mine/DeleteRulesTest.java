/*
 * Runs the delete flows of the record and collection screens. Data is seeded through the
 * interactors, Menu enters delete mode, and afterwards both the on-screen list and the server are
 * checked. deleteAll confirms "delete all" through two dialogs, and emptyPageShown detects the
 * empty layout. The list and server helpers of WatchHistoryJobTest and CollectionsJobTest are
 * reused here.
 */
package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.lab.education.R;
import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.bll.interactor.impl.CollectInteractorImpl;
import com.lab.education.bll.interactor.impl.RecordInteractorImpl;
import com.lab.education.ui.collect.CollectMainActivity;
import com.lab.education.ui.record.RecordMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The delete rules of the collection and record lists: "delete all" asks again and then clears the
 * list on the server and on screen (empty page), a single track delete removes only that track,
 * and Back leaves delete mode before it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteRulesTest extends MineTestSupport {

    /**
     * The same view id is clicked in both dialogs. The identity check makes sure the second click
     * lands on a new confirmation dialog rather than on the choice dialog again. The tests open
     * the choice dialog from positions 1 and 0.
     */
    private static void deleteAll(RecyclerView list, int position) throws Exception {
        clickItem(list, position);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.dialog_delete_collect_all_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != choice);
        confirm.findViewById(R.id.dialog_delete_collect_all_tv).performClick();
    }

    /**
     * findViewById returns null when the empty layout is not in the hierarchy, so that case is
     * checked before isShown, which also requires every ancestor to be visible.
     */
    private static boolean emptyPageShown(android.app.Activity activity) {
        return activity.findViewById(R.id.layout_empty_exit) != null
                && activity.findViewById(R.id.layout_empty_exit).isShown();
    }

    @Test
    public void deleteAllRecordsEmptiesServerAndScreen() throws Exception {
        signIn();
        // Two records for different courses are uploaded and awaited, so both are on the server
        // when the screen first loads.
        new RecordInteractorImpl().requestUploadRecord("1001", "50001", "1", "5000").blockingFirst();
        new RecordInteractorImpl().requestUploadRecord("1002", "50005", "1", "5000").blockingFirst();
        RecordMainActivity.startActivity();
        RecordMainActivity activity = launchStarted(RecordMainActivity.class);
        RecyclerView records = WatchHistoryJobTest.list(activity);
        waitUntil("two records", () -> count(records) == 2);

        press(activity, KeyEvent.KEYCODE_MENU);
        // The choice dialog is opened from position 1, the second record.
        deleteAll(records, 1);
        waitUntil("empty page", () -> emptyPageShown(activity));
        // Read after the empty page appears; the server must then hold no records at all.
        assertTrue(WatchHistoryJobTest.serverRecords().isEmpty());
    }

    @Test
    public void deleteAllVideoCollectsLeavesAudioCollects() throws Exception {
        signIn();
        CollectInteractor collect = new CollectInteractorImpl();
        collect.requestUploadVideoCollect("1001").blockingFirst();
        collect.requestUploadVideoCollect("1003").blockingFirst();
        // This audio course collect is a control: delete all on the video tab must leave the type
        // "2" list with exactly this one entry.
        collect.requestUploadAudioCourseCollect("2001").blockingFirst();
        CollectMainActivity.startActivity();
        CollectMainActivity activity = launchStarted(CollectMainActivity.class);
        RecyclerView videos = CollectionsJobTest.list(activity, "1");
        waitUntil("two videos", () -> count(videos) == 2);

        press(activity, KeyEvent.KEYCODE_MENU);
        deleteAll(videos, 0);
        waitUntil("empty page", () -> emptyPageShown(activity));
        assertTrue(CollectionsJobTest.serverCollects("1").isEmpty());
        assertEquals(1, CollectionsJobTest.serverCollects("2").size());
    }

    @Test
    public void deleteOneTrackAndBackLeavesDeleteModeFirst() throws Exception {
        signIn();
        CollectInteractor collect = new CollectInteractorImpl();
        // Both tracks belong to course 2001, with resources 60001 and 60002.
        collect.requestUploadAudioResourceCollect("2001", "60001").blockingFirst();
        collect.requestUploadAudioResourceCollect("2001", "60002").blockingFirst();
        CollectMainActivity.startActivity();
        CollectMainActivity activity = launchStarted(CollectMainActivity.class);
        RecyclerView tabs = activity.findViewById(R.id.activity_collect_main_recycler);
        // Two DPAD_RIGHT presses from the first tab reach the track tab "3".
        tabs.getLayoutManager().findViewByPosition(0).requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        RecyclerView tracks = CollectionsJobTest.list(activity, "3");
        waitUntil("two tracks", () -> count(tracks) == 2);

        press(activity, KeyEvent.KEYCODE_MENU);
        clickItem(tracks, 0);
        // Position 0 is deleted and resource 60001 survives, so the track shown first was 60002,
        // the later upload.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_collect_single_tv).performClick();
        waitUntil("one track left", () -> count(tracks) == 1);
        // The type "3" list groups tracks under their course; after the delete, the first course's
        // first remaining resource must be 60001.
        assertEquals("60001", new CollectInteractorImpl().requestCollectList("3").blockingFirst()
                .get(0).getResourcelist().get(0).getResourceid());

        // The first Back only leaves delete mode, so the activity stays open; the second Back
        // finishes it.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFinishing());
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
