/*
 * Builds Monday's lessons from the first day of the server's daily course task and opens the
 * full-screen player on them from index 0. The route goes through the login first: a member scans
 * the QR code for a bare host activity, and only then is the player built from its started intent.
 * After the first lesson runs out the second one plays, and Back finishes the screen. The server
 * must then show the first lesson as watched and the second as not watched.
 */
package com.lab.education.ui.course;

import static com.lab.education.ui.course.VideoDetailTest.isPlaying;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lab.education.R;
import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;
import com.lab.education.ui.daily_course.vm.SourcelistBeanVm;
import com.lab.education.ui.play.view.EduVideoView;
import com.lab.education.ui.video.VideoFullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen lesson player (login gate on its route) plays Monday's lessons in order and
 * Back submits the watched ones as the daily_course task.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFullTest extends CourseTestSupport {

    @Test
    public void playsLessonsInOrderAndBackSubmitsTheWatchedOnes() throws Exception {
        // Gson maps the answer's data onto the app's DailyCourseTaskInfo, and task 0 is taken as
        // Monday.
        DailyCourseTaskInfo week = new Gson().fromJson(data("/v1/dailycourse"), DailyCourseTaskInfo.class);
        List<SourcelistBeanVm> monday = new ArrayList<>();
        for (DailyCourseTaskInfo.TaskBean.SourcelistBean lesson : week.getTask().get(0).getSourcelist()) {
            monday.add(new SourcelistBeanVm(lesson));
        }

        // A plain activity acts as caller, because the login screen returns its result to the
        // activity that started it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoFullActivity.startActivity(monday, 0);
        // The login comes before the player is built, and member set to true makes the signed-in
        // user a member.
        scanLoginQr(host, true);
        VideoFullActivity activity = Robolectric.buildActivity(VideoFullActivity.class, nextStarted(VideoFullActivity.class)).setup().get();
        EduVideoView video = activity.findViewById(R.id.activity_video_detail_video_view);
        assertTrue(video.isFullscreen());
        waitUntil("first lesson", () -> isPlaying(video, videoUrl("50001")));

        // 181 s passes the first lesson's 180 s media length, so it ends and the next lesson in
        // order starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        waitUntil("second lesson after the first ends", () -> isPlaying(video, videoUrl("50002")));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Only the first lesson counts as watched. The second was still playing when Back was
        // pressed, so it must stay "0".
        waitUntil("lesson 101 submitted", () -> {
            JsonObject day = data("/v1/dailycourse").getAsJsonObject().getAsJsonArray("task").get(0).getAsJsonObject();
            return "1".equals(day.getAsJsonArray("sourcelist").get(0).getAsJsonObject().get("watched").getAsString())
                    && "0".equals(day.getAsJsonArray("sourcelist").get(1).getAsJsonObject().get("watched").getAsString());
        });
    }
}
