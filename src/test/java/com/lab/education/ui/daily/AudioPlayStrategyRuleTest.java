/*
 * Checks the two play strategies of the audio course screen against the test server, reusing the
 * track helpers of the player job test, which also register each track's length with the shadow
 * player. Each test moves the looper clock by a track's length from the course info to reach its
 * end, then reads the shown title, time and latest toast. Courses 2002 and 2003 give each test its
 * own track list.
 */
package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.daily.AudioCoursePlayerJobTest.text;
import static com.lab.education.ui.daily.AudioCoursePlayerJobTest.title;
import static com.lab.education.ui.daily.AudioCoursePlayerJobTest.tracks;
import static com.lab.education.ui.daily.DailyTests.advance;
import static com.lab.education.ui.daily.DailyTests.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The audio player's play strategy: in order moves on at a track's end, single cycle repeats it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RestartingMediaPlayer.class)
public class AudioPlayStrategyRuleTest {

    /**
     * Runs once before the first test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }


    /**
     * The same millisecond string that tracks registered with the shadow player, so advancing by
     * it reaches the track's end.
     */
    static long length(JsonArray tracks, int index) {
        return Long.parseLong(tracks.get(index).getAsJsonObject().get("duration").getAsString());
    }

    @Test
    public void inOrderMovesOnAtATracksEndAndStopsAtTheListsEnds() throws Exception {
        JsonArray tracks = tracks("2002");
        AudioCourseDetailsActivity2.startActivity("2002");
        AudioCourseDetailsActivity2 player = opened(AudioCourseDetailsActivity2.class).get();
        waitUntil("the first track", () -> title(tracks, 0).equals(text(player, R.id.resource_name)));
        // The screen starts in the in-order mode, checked by its label.
        assertEquals("顺序播放", text(player, R.id.audio_tactics_tag));

        // On the first track there is no previous one, so the press only shows a toast.
        player.findViewById(R.id.audio_previous).performClick();
        assertEquals("没有上一个", ShadowToast.getTextOfLatestToast());

        // One second past the first track's length lets completion fire and the next track load.
        advance(length(tracks, 0) + 1000);
        waitUntil("the second track", () -> title(tracks, 1).equals(text(player, R.id.resource_name)));

        // Two presses from the second track reach index 3, the course's last track.
        player.findViewById(R.id.audio_next).performClick();
        player.findViewById(R.id.audio_next).performClick();
        waitUntil("the last track", () -> title(tracks, 3).equals(text(player, R.id.resource_name)));
        // Running past the last track's end shows the toast and keeps the last title, so nothing
        // wraps around to the first track.
        advance(length(tracks, 3) + 1000);
        assertEquals("没有下一个", ShadowToast.getTextOfLatestToast());
        assertEquals(title(tracks, 3), text(player, R.id.resource_name));
    }

    @Test
    public void singleCycleRepeatsTheTrack() throws Exception {
        JsonArray tracks = tracks("2003");
        AudioCourseDetailsActivity2.startActivity("2003");
        AudioCourseDetailsActivity2 player = opened(AudioCourseDetailsActivity2.class).get();
        waitUntil("the first track", () -> title(tracks, 0).equals(text(player, R.id.resource_name)));
        // One press switches from the in-order mode to single cycle.
        player.findViewById(R.id.audio_tactics).performClick();
        assertEquals("单曲循环", text(player, R.id.audio_tactics_tag));

        // Over a track's length the time runs to the end and starts again on the same track.
        String last = text(player, R.id.radio_play_current_time);
        // The time is a fixed-width mm:ss string, so a string comparison that goes down means the
        // time restarted. For a 30000 ms track the loop runs for played 0 to 40000 in steps of
        // 5000, nine steps at most, and stops early once the time falls, e.g. from 00:25 to 00:00.
        boolean startedAgain = false;
        for (long played = 0; played <= length(tracks, 0) + 10000 && !startedAgain; played += 5000) {
            advance(5000);
            String now = text(player, R.id.radio_play_current_time);
            startedAgain = now.compareTo(last) < 0;
            last = now;
            // Each step also checks that the title never moves to another track.
            assertEquals(title(tracks, 0), text(player, R.id.resource_name));
        }
        // Fails when the time never fell within the track's length plus 10 seconds.
        assertTrue("the track did not start again", startedAgain);
    }
}
