/*
 * Uploads two play records to the server, then opens the record screen and checks its list against
 * them. The list lives in a fragment found by its tag, so the list is fetched only after that
 * fragment has a view. A click on a row must start the course detail with the row's course id.
 * Menu then switches the list to deletion, and the deleted record must vanish from both the list
 * and the server's answer.
 */
package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.lab.education.R;
import com.lab.education.bll.interactor.impl.RecordInteractorImpl;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.record.RecordMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The watch history lists the server's records, opens a course's detail on click, and
 * deletes one record in Menu's delete mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryJobTest extends MineTestSupport {

    /**
     * The fragment is added after the activity starts, so the tag lookup is repeated until it
     * returns a fragment whose view exists; the second lookup below relies on that and cannot
     * return null.
     */
    static RecyclerView list(RecordMainActivity activity) throws Exception {
        waitUntil("record list", () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("播放记录");
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("播放记录").getView()
                .findViewById(R.id.activity_collect_list_recycler_view);
    }

    /**
     * Collects the course ids of the server's records in the order the server answers, blocking
     * until the first answer arrives.
     */
    static List<String> serverRecords() {
        List<String> ids = new ArrayList<>();
        for (CourseInfo c : new RecordInteractorImpl().requestRecordList().blockingFirst()) {
            ids.add(c.getCourseid());
        }
        return ids;
    }

    @Test
    public void listsRecordsOpensDetailAndDeletesOne() throws Exception {
        signIn();
        new RecordInteractorImpl().requestUploadRecord("1001", "50001", "1", "5000").blockingFirst();
        new RecordInteractorImpl().requestUploadRecord("2001", "60001", "2", "5000").blockingFirst();

        RecordMainActivity.startActivity();
        RecordMainActivity activity = launchStarted(RecordMainActivity.class);
        RecyclerView records = list(activity);
        waitUntil("two records", () -> count(records) == 2);

        // Row 0 holds course 2001, the record uploaded last, and its click must pass that id as
        // course_id.
        clickItem(records, 0);
        assertEquals("2001", awaitStarted(AudioCourseDetailsActivity2.class).getStringExtra("course_id"));

        pause();
        press(activity, KeyEvent.KEYCODE_MENU);
        clickItem(records, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_collect_single_tv).performClick();
        waitUntil("one record left", () -> count(records) == 1);
        // Only 2001 remains on the server, so the record deleted from row 1 was course 1001.
        assertEquals(Collections.singletonList("2001"), serverRecords());
    }
}
