/*
 * Drives the audio course screen end to end under Robolectric against the test server. Each test
 * first fetches a course's track list over HTTP and registers each play URL with
 * ShadowMediaPlayer, so the shadow players know every track's length. It then starts the screen by
 * its static start method and opens it from the intent the app fired. From there the looper clock
 * is moved with advance, and waitUntil polls the title and time views or the server's answers, so
 * every assertion rests on what is on screen or stored remotely. The helpers tracks, title and
 * text are also imported by the strategy test.
 */
package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.daily.DailyTests.advance;
import static com.lab.education.ui.daily.DailyTests.api;
import static com.lab.education.ui.daily.DailyTests.logInOnLoginScreen;
import static com.lab.education.ui.daily.DailyTests.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lab.education.TvHost;
import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The audio course player, opened by its route. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TvHost.class, RestartingMediaPlayer.class})
public class AudioCoursePlayerJobTest {

    // Runs once before the first test of the class; every request below goes to ApiServer.baseUrl.
    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }


    /** The course's tracks, each made known to the host's media engine with its length. */
    static JsonArray tracks(String courseId) throws Exception {
        // The data.resourcelist array lists the tracks in the order the screen shows them; the
        // tests index it up to 3, so the course needs at least four tracks.
        JsonArray tracks = DailyTests.get(ApiServer.baseUrl() + "/v1/courseinfo?courseid=" + courseId)
                .getAsJsonObject("data").getAsJsonArray("resourcelist");
        for (JsonElement e : tracks) {
            JsonObject track = e.getAsJsonObject();
            // Must run before the screen creates its players, which look up their length and
            // preparation delay by this data source. The duration string is in milliseconds, and a
            // delay of 0 lets the track prepare at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.get("playurl").getAsString()),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(track.get("duration").getAsString()), 0));
        }
        return tracks;
    }

    // An index past the list's end throws from JsonArray.get instead of returning null.
    static String title(JsonArray tracks, int index) {
        return tracks.get(index).getAsJsonObject().get("title").getAsString();
    }

    // The cast is unchecked, so the id must name a TextView on the player screen.
    static String text(AudioCourseDetailsActivity2 player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    // Linear search through a JSON array of objects: false for an empty list, and every element
    // needs the key, since getAsString on a missing member throws.
    static boolean contains(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    // One session on course 2001, in order: each step starts from the state the step before left,
    // so the steps can't be reordered or split apart.
    @Test
    public void playsPausesStepsCollectsAfterLoginAndRecordsOnExit() throws Exception {
        JsonArray tracks = tracks("2001");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener keeps the shadow of every player created from here on, which the count of
        // started players after the login reload relies on.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
        AudioCourseDetailsActivity2.startActivity("2001");
        ActivityController<AudioCourseDetailsActivity2> screen = opened(AudioCourseDetailsActivity2.class);
        AudioCourseDetailsActivity2 player = screen.get();
        // The course title and the first track name arrive asynchronously from the server, so they
        // are polled rather than read once.
        waitUntil("the course", () -> "睡前故事".equals(text(player, R.id.video_title)));
        waitUntil("the first track", () -> title(tracks, 0).equals(text(player, R.id.resource_name)));

        // Playing moves the time on, pause holds it, play goes on.
        advance(3000);
        // No play was pressed, so a time past 00:00 after 3000 ms of looper time shows that the
        // first track started by itself.
        String played = text(player, R.id.radio_play_current_time);
        assertNotEquals("00:00", played);
        // The same button toggles: this first press pauses, so after another 3000 ms the time must
        // still equal the saved value.
        player.findViewById(R.id.audio_play).performClick();
        advance(3000);
        assertEquals(played, text(player, R.id.radio_play_current_time));
        // The second press resumes, so the time must move past the saved value.
        player.findViewById(R.id.audio_play).performClick();
        advance(3000);
        assertNotEquals(played, text(player, R.id.radio_play_current_time));

        // Next and previous.
        player.findViewById(R.id.audio_next).performClick();
        // Track names load after each press, so each change is waited for before the next press.
        waitUntil("the second track", () -> title(tracks, 1).equals(text(player, R.id.resource_name)));
        player.findViewById(R.id.audio_previous).performClick();
        waitUntil("the first track again", () -> title(tracks, 0).equals(text(player, R.id.resource_name)));

        // The strategy button switches between its two modes.
        String strategy = text(player, R.id.audio_tactics_tag);
        // Only checks that the label changed; which label each mode shows is checked by the
        // strategy test.
        player.findViewById(R.id.audio_tactics).performClick();
        assertNotEquals(strategy, text(player, R.id.audio_tactics_tag));

        // Collecting the course asks for a login first, then the server holds it.
        player.findViewById(R.id.course_collect).performClick();
        // Collecting while logged out brings up the login screen; false logs in a plain user
        // without membership, and the helper hands the login result back to this player.
        logInOnLoginScreen(player, false);
        // api adds the new user's token, so type=2 reads that user's collected courses.
        waitUntil("the course in the collection", () -> contains(api("/v1/usercourselist?type=2").getAsJsonArray("data"), "courseid", "2001"));
        // The login switched the user and reloaded the course: one player plays.
        advance(1000);
        // A reload that left the earlier player running would give a count of 2 here.
        assertEquals(1, players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).count());

        // The playing track is collected as well.
        String first = tracks.get(0).getAsJsonObject().get("resourceid").getAsString();
        // The wait asks for exactly one collected entry whose resourcelist holds the first track's
        // id, so a duplicate entry keeps the wait from passing.
        player.findViewById(R.id.audio_cllection).performClick();
        waitUntil("the track in the collection", () -> {
            JsonArray courses = api("/v1/usercourselist?type=3").getAsJsonArray("data");
            return courses.size() == 1 && contains(courses.get(0).getAsJsonObject().getAsJsonArray("resourcelist"), "resourceid", first);
        });

        // Leaving records where the child stopped.
        advance(3000);
        // Drives the screen through pause, stop and destroy as the system would; the server must
        // then name the first track, still playing, as last played with a position above 0.
        screen.pause().stop().destroy();
        waitUntil("the watch record", () -> {
            JsonObject course = api("/v1/courseinfo?courseid=2001").getAsJsonObject("data");
            return first.equals(course.get("lastresourceid").getAsString()) && course.get("lastduration").getAsLong() > 0;
        });
    }

    /**
     * Players as on a device: a call in a state that does not allow it moves the player to its
     * error state and reports an error, instead of being ignored.
     */
    static List<ShadowMediaPlayer> devicePlayers() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Replaces the create listener globally, so only players created after the call are
        // collected and switched to EMULATE; call it before the screen starts.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        return players;
    }

    // With a 60000 ms preparation delay, a press during preparation must leave the track paused
    // rather than start it when preparation ends.
    @Test
    public void aTrackPausedWhileItPreparesStaysPausedUntilPlayIsPressed() throws Exception {
        JsonArray tracks = tracks("2001");
        // The first track takes a minute to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tracks.get(0).getAsJsonObject().get("playurl").getAsString()),
                new ShadowMediaPlayer.MediaInfo(120000, 60_000));
        List<ShadowMediaPlayer> players = devicePlayers();
        AudioCourseDetailsActivity2.startActivity("2001");
        AudioCourseDetailsActivity2 player = opened(AudioCourseDetailsActivity2.class).get();
        waitUntil("the first track", () -> title(tracks, 0).equals(text(player, R.id.resource_name)));

        // Pressed while the track still prepares: after 65000 ms preparation is over, so the
        // player must sit in PREPARED, not STARTED, and the time still reads 00:00.
        player.findViewById(R.id.audio_play).performClick();
        advance(65_000);
        assertEquals(title(tracks, 0), text(player, R.id.resource_name));
        // Players are appended in creation order, so the last one belongs to the current track.
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(players.size() - 1).getState());
        assertEquals("00:00", text(player, R.id.radio_play_current_time));

        // The second press starts playback from the prepared state.
        player.findViewById(R.id.audio_play).performClick();
        advance(3000);
        assertNotEquals("00:00", text(player, R.id.radio_play_current_time));
    }

    @Test
    public void anErrorOnTheLastTrackEndsItWithOneNotice() throws Exception {
        JsonArray tracks = tracks("2001");
        List<ShadowMediaPlayer> players = devicePlayers();
        AudioCourseDetailsActivity2.startActivity("2001");
        AudioCourseDetailsActivity2 player = opened(AudioCourseDetailsActivity2.class).get();
        // Three next presses from the first track, each after its title shows, reach index 3,
        // which the test takes as the course's last track.
        for (int i = 0; i < 3; i++) {
            String shown = title(tracks, i);
            waitUntil(shown, () -> shown.equals(text(player, R.id.resource_name)));
            player.findViewById(R.id.audio_next).performClick();
        }
        waitUntil("the last track", () -> title(tracks, 3).equals(text(player, R.id.resource_name)));

        // The engine reports an error, such as a dropped connection, while the last track plays.
        int toasts = ShadowToast.shownToastCount();
        // The newest player is the one for the last track.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        // Schedules MEDIA_ERROR_UNKNOWN with extra 0 at offset 0 of the running playback, so it
        // fires on the next looper turn.
        last.postEvent(new ShadowMediaPlayer.MediaInfo().scheduleErrorAtOffset(0, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        // Runs exactly 2000 main-looper tasks one at a time instead of idling until empty, so the
        // test ends even if the app keeps posting work after the error.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Exactly one new toast: a notice per retry or per event would raise the count further.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("没有下一个", ShadowToast.getTextOfLatestToast());
    }
}
