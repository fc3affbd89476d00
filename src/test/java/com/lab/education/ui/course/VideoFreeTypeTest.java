/*
 * Checks the free rules of the detail screen on courses 1001 to 1005, one course for each free
 * type. locks() reads the lock icon of each of a course's four tiles into a string. expect() opens
 * a course and compares that string. It then waits either for the purchase cover with no video
 * URL, or for the given item to play. Finally it tears the screen down so the next course starts
 * fresh. Further tests run the 60 s trial out, send a paid item through the login to the VIP
 * screen, and sign in members who then play paid items.
 */
package com.lab.education.ui.course;

import static com.lab.education.ui.course.VideoDetailTest.isPlaying;
import static com.lab.education.ui.course.VideoDetailTest.openCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.lab.education.R;
import com.lab.education.ui.play.view.EduVideoView;
import com.lab.education.ui.video.VideoDetailActivity;
import com.lab.education.ui.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The free rules of the detail screen on the server's courses: paid items are locked and behind the
 * VIP gate, the first freenumber items, a time window around the server time (epoch ms) and a trial
 * of freeduration ms of each item are free; members play everything.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFreeTypeTest extends CourseTestSupport {

    /** Opens the course, waits for its four tiles and returns which are locked, e.g. "--LL". */
    private static String locks(VideoDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.video_list);
        // All four holders must be bound before their lock views are read. Tile 3 being present is
        // used as the sign that the whole list is laid out.
        waitUntil("four tiles", () -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        StringBuilder locks = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            View lock = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout_detail_video_item_lock_view);
            // A visible lock gives 'L' and any other visibility gives '-'. For course 1003, tiles
            // 0 and 1 are open and tiles 2 and 3 are locked, which gives "--LL".
            locks.append(lock.getVisibility() == View.VISIBLE ? 'L' : '-');
        }
        return locks.toString();
    }

    private static void expect(String courseId, String locks, String playing) {
        ActivityController<VideoDetailActivity> controller = openCourse(courseId);
        VideoDetailActivity activity = controller.get();
        EduVideoView video = activity.findViewById(R.id.activity_video_detail_video_view);
        // The course id is the assertion message, so a mismatch names the course it happened on.
        assertEquals(courseId, locks, locks(activity));
        // A null playing means nothing may start: the cover must show and the view must never have
        // been given a URL.
        if (playing == null) {
            View cover = activity.findViewById(R.id.activity_video_please_purchase_tv);
            waitUntil("purchase cover", () -> cover.getVisibility() == View.VISIBLE);
            assertNull(video.getVideoUrl());
        } else {
            waitUntil(courseId + " plays", () -> isPlaying(video, videoUrl(playing)));
        }
        // Each screen is torn down before the next, which is what lets one test open five detail
        // screens in a row.
        controller.pause().stop().destroy();
    }

    @Test
    public void eachFreeRuleOfANonMember() {
        expect("1001", "LLLL", null);      // isfree 0: paid
        expect("1002", "----", "50005");   // 1: free
        expect("1003", "--LL", "50009");   // 2: first two free
        expect("1004", "----", "50013");   // 3: free from yesterday for 30 days
        expect("1005", "----", "50017");   // 4: 60 s trial of each item
    }

    @Test
    public void minutesFreeTrialEndsAfterFreeDuration() {
        ActivityController<VideoDetailActivity> controller = openCourse("1005");
        VideoDetailActivity activity = controller.get();
        EduVideoView video = activity.findViewById(R.id.activity_video_detail_video_view);
        View cover = activity.findViewById(R.id.activity_video_please_purchase_tv);
        waitUntil("trial plays", () -> isPlaying(video, videoUrl("50017")));

        // At 50 s the 60 s trial is still running, so the item keeps playing and the cover stays
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        waitUntil("still playing at 50 s", () -> isPlaying(video, videoUrl("50017")));
        assertEquals(View.GONE, cover.getVisibility());

        // Eleven more seconds make 61 s, past the trial, so the cover must show and the player
        // must be stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitUntil("trial over after 60 s", () -> cover.getVisibility() == View.VISIBLE
                && video.getPlayerState() == HqPlayerState.PLAYER_STATE_STOPPED);
    }

    @Test
    public void paidItemGoesThroughTheLoginToTheVipGate() throws Exception {
        VideoDetailActivity activity = openCourse("1003").get();
        locks(activity);
        RecyclerView list = activity.findViewById(R.id.video_list);
        // Position 2 is the first locked tile of 1003. Clicking it with no user opens the login,
        // and after the scan a non-member is sent on to the VIP screen.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        scanLoginQr(activity);
        nextStarted(VipActivity.class);
    }

    @Test
    public void memberPlaysAPaidCourse() throws Exception {
        VideoDetailActivity first = openCourse("1002").get();
        first.findViewById(R.id.activity_video_detail_play_focus_view).performClick();
        // With member set to true, the user is made a member on the server right after the scan,
        // so the login already returns a member.
        scanLoginQr(first, true);

        // For the member, course 1001, fully locked for everyone else, shows no locks and plays
        // its first item, 50001.
        expect("1001", "----", "50001");
    }

    @Test
    public void afterTheTrialAMemberLoginReplaysTheChosenItem() throws Exception {
        ActivityController<VideoDetailActivity> controller = openCourse("1005");
        VideoDetailActivity activity = controller.get();
        EduVideoView video = activity.findViewById(R.id.activity_video_detail_video_view);
        locks(activity);
        ((RecyclerView) activity.findViewById(R.id.video_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil("the third item's trial", () -> isPlaying(video, videoUrl("50019")));
        // 61 s takes the third item one second past its trial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        View cover = activity.findViewById(R.id.activity_video_please_purchase_tv);
        waitUntil("trial over", () -> cover.getVisibility() == View.VISIBLE);

        // OK past the trial goes through the login and the VIP gate, which a member passes.
        video.requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Signing in as a member lets the same item, not the first one, play again past the VIP
        // gate.
        scanLoginQr(activity, true);
        waitUntil("the third item for the member", () -> isPlaying(video, videoUrl("50019")));
        controller.pause().stop().destroy();
    }
}
