/*
 * Checks what happens when an item ends on the full-screen detail player of course 1003.
 * playToTheEnd idles the main looper past the 180 s length that CourseTestSupport gives every
 * catalogue video. With the default single loop the same item restarts. In sequential mode the
 * next free item plays, and after it the paid third item shows the purchase cover and leaves full
 * screen.
 */
package com.lab.education.ui.course;

import static com.lab.education.ui.course.PlayMenuTest.fullScreen;
import static com.lab.education.ui.course.PlayMenuTest.openMenu;
import static com.lab.education.ui.course.PlayMenuTest.pick;
import static com.lab.education.ui.course.VideoDetailTest.isPlaying;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lab.education.R;
import com.lab.education.ui.play.view.EduVideoView;
import com.lab.education.ui.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The play strategy of the detail screen: single loop (the default) replays the item; sequential
 * play goes on to the next item and stops at a paid one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayModeTest extends CourseTestSupport {

    private static void playToTheEnd() {
        // 181 s is one second more than the 180000 ms media length, so playback reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
    }

    @Test
    public void singleLoopReplaysTheItem() {
        EduVideoView[] video = new EduVideoView[1];
        fullScreen(video);
        playToTheEnd();
        // A position under 60 s shows that the item restarted rather than staying at its end.
        waitUntil("same item again", () -> isPlaying(video[0], videoUrl("50009")) && video[0].getCurrentPosition() < 60000);
    }

    @Test
    public void sequentialPlayStopsAtAPaidItem() {
        EduVideoView[] video = new EduVideoView[1];
        VideoDetailActivity activity = fullScreen(video);
        pick(openMenu(activity, 1), R.id.dialog_play_menu_mode_rv, 1);   // 顺序播放

        playToTheEnd();
        waitUntil("next free item", () -> isPlaying(video[0], videoUrl("50010")));
        // The second free item, 50010, ends here, and the next item is the first locked one.
        playToTheEnd();
        View cover = activity.findViewById(R.id.activity_video_please_purchase_tv);
        waitUntil("paid item: purchase cover", () -> cover.getVisibility() == View.VISIBLE);
        assertTrue(!video[0].isFullscreen());
    }
}
