/*
 * Covers the video detail screen on course 1002, a free course. openCourse starts the screen
 * through its own startActivity and builds it from the started intent. isPlaying holds when the
 * view has the given URL and is in either playing state. The test goes through full screen, the
 * description dialog, the login-gated play mode, the parent quiz in front of the timing lock,
 * collecting, and the watch record. It reads the server's lists through data() as the signed-in
 * user.
 */
package com.lab.education.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lab.education.R;
import com.lab.education.ui.curriculum_schedule.DetailDescribeDialog;
import com.lab.education.ui.parental_settings.PasswordActivity;
import com.lab.education.ui.play.view.EduVideoView;
import com.lab.education.ui.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The video course detail of /curriculum/detail_video plays a free course in the small
 * player, OK goes full screen, the description shows, the timing lock asks the parent quiz, and a
 * signed-in user's play mode, collect and watch record reach the prefs and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends CourseTestSupport {

    /**
     * This returns the controller rather than the activity, so a test can drive the lifecycle
     * itself, as with the pause below.
     */
    static ActivityController<VideoDetailActivity> openCourse(String courseId) {
        VideoDetailActivity.startActivity(courseId);
        return Robolectric.buildActivity(VideoDetailActivity.class, nextStarted(VideoDetailActivity.class)).setup();
    }

    static boolean isPlaying(EduVideoView video, String url) {
        // Both PLAYING_CLEAR and PLAYING_SHOW count as playing. A matching URL in any other state,
        // such as paused, does not.
        return url.equals(video.getVideoUrl())
                && (video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR
                || video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW);
    }

    @Test
    public void freeCoursePlaysGoesFullScreenAndKeepsCollectAndRecord() throws Exception {
        ActivityController<VideoDetailActivity> controller = openCourse("1002");
        VideoDetailActivity activity = controller.get();
        EduVideoView video = activity.findViewById(R.id.activity_video_detail_video_view);
        waitUntil("first lesson in the small player", () -> isPlaying(video, videoUrl("50005")));
        assertEquals("恐龙探秘", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());

        video.requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(video.isFullscreen());
        // Back only leaves full screen and does not finish the screen, which the later steps keep
        // using.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(video.isFullscreen());

        // the description dialog pauses the player while it shows
        activity.findViewById(R.id.activity_video_detail_description_tv).performClick();
        Dialog describe = ShadowDialog.getLatestDialog();
        assertTrue(describe instanceof DetailDescribeDialog && describe.isShowing());
        assertEquals("恐龙探秘", ((TextView) describe.findViewById(R.id.dialog_detail_describe_title_tv)).getText().toString());
        // The player is expected to pause rather than stop, so after the dismiss the same lesson,
        // 50005, must play again.
        waitUntil("paused under the dialog", () -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED);
        describe.dismiss();
        waitUntil("playing again", () -> isPlaying(video, videoUrl("50005")));

        // the play mode needs a signed-in user: the QR login opens, then the mode switches
        activity.findViewById(R.id.activity_video_detail_play_focus_view).performClick();
        // This returns only once the login screen has finished and its result has reached this
        // activity.
        scanLoginQr(activity);
        TextView playMode = activity.findViewById(R.id.activity_video_detail_play_mode_tv);
        // The switch from the default single loop gives sequential play.
        waitUntil("sequential play mode", () -> "顺序播放".contentEquals(playMode.getText()));

        // the timing lock is behind the parent quiz
        activity.findViewById(R.id.activity_video_detail_lock_screen_focus_view).performClick();
        // This only checks that the quiz screen was started; the screen is never built here.
        nextStarted(PasswordActivity.class);

        activity.findViewById(R.id.activity_video_detail_collect_focus_view).performClick();
        // data() adds the signed-in token, so the list read here is this user's.
        waitUntil("collected on the server", () -> contains(collected(), "1002"));

        // After the pause the record is expected to name 50005, the lesson that was playing, as
        // its last resource.
        controller.pause();
        waitUntil("watch record on the server", () -> {
            JsonObject record = find(records(), "1002");
            return record != null && "50005".equals(record.get("lastresourceid").getAsString());
        });
    }

    private static JsonArray collected() {
        return data("/v1/usercourselist?type=1").getAsJsonArray();
    }

    private static JsonArray records() {
        return data("/v1/trainlist").getAsJsonArray();
    }

    private static boolean contains(JsonArray courses, String courseId) {
        return find(courses, courseId) != null;
    }

    /**
     * This is a linear search by courseid that returns the first match or null, and contains()
     * turns that result into a boolean.
     */
    private static JsonObject find(JsonArray courses, String courseId) {
        for (JsonElement e : courses) {
            if (courseId.equals(e.getAsJsonObject().get("courseid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
