/*
 * Runs HqVideoView under Robolectric against ShadowMediaPlayer. Each playback test sets the shared
 * player manager's sequence and loop flag, attaches a bare subclass to an activity, starts a URL
 * and advances the main looper. It then checks the listener events in the order they arrived. The
 * last test draws the view into a bitmap to check its rounded-corner clipping.
 */
package com.dalsaria.hqplayer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.HqMediaPlayerManager;
import com.dalsaria.hqplayer.callback.HqVideoViewListener;
import com.dalsaria.hqplayer.constant.HqPlayerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HqVideoViewTest {

    /**
     * Every UI hook is empty and both layout methods return 0, so only the base class's playback
     * logic runs.
     */
    private static class PlainVideoView extends HqVideoView {
        PlainVideoView(Context context) {
            super(context);
        }

        @Override protected void changeUiToFullscreenPaused() {}
        @Override protected void changeUiToFullscreenPlayingClear() {}
        @Override protected void changeUiToFullscreenPlayingShow() {}
        @Override protected void changeUiToFullscreenPrepared() {}
        @Override protected void changeUiToFullscreenPreparing() {}
        @Override protected void changeUiToFullscreenSeekingClear() {}
        @Override protected void changeUiToFullscreenSeekingShow() {}
        @Override protected void changeUiToHalfScreenPaused() {}
        @Override protected void changeUiToHalfScreenPlayingClear() {}
        @Override protected void changeUiToHalfScreenPlayingShow() {}
        @Override protected void changeUiToHalfScreenPrepared() {}
        @Override protected void changeUiToHalfScreenPreparing() {}
        @Override protected void changeUiToHalfScreenSeekingClear() {}
        @Override protected void changeUiToHalfScreenSeekingShow() {}
        @Override protected int setHalfLayout() { return 0; }
        @Override protected int setFullLayout() { return 0; }
        @Override protected void updateControllerUi(int i) {}
    }

    /**
     * Both settings live on the manager singleton, so each call sets them again rather than
     * relying on what an earlier test left.
     */
    private List<String> play(String url, boolean loop, HqPlayerType... sequence) {
        HqMediaPlayerManager.getInstance().setPlayerSequence(sequence);
        HqMediaPlayerManager.getInstance().setLoop(loop);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlainVideoView videoView = new PlainVideoView(activity);
        activity.setContentView(videoView);
        List<String> events = new ArrayList<>();
        videoView.setHqVideoViewListener(new HqVideoViewListener() {
            @Override public void onVideoPlaying() { events.add("playing"); }
            @Override public void onVideoCompleted() { events.add("completed"); }
            @Override public void onVideoError(Throwable e) { events.add("error"); }
        });
        videoView.attachPlayerAndPlay(url);
        // Fifteen seconds of looper time outlast the 10-second and 5-second clips registered
        // below, so a non-looping clip has time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        return events;
    }

    @Test
    public void everyPlayerTypePlaysASourceToCompletion() {
        String url = "http://media.test/lesson.mp4";
        // MediaInfo takes the duration and the preparation delay in milliseconds: here a 10-second
        // clip that prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        for (HqPlayerType type : HqPlayerType.values()) {
            List<String> events = play(url, false, type);
            // Completion must be the last event; the type's name is the failure message, so it
            // tells which player failed.
            assertEquals(type.name(), "completed", events.get(events.size() - 1));
            assertTrue(events.contains("playing"));
        }
    }

    @Test
    public void aLoopingVideoStartsAgainInsteadOfCompleting() {
        String url = "http://media.test/home.mp4";
        // A 5-second clip against 15 seconds of idling would complete about three times without
        // the loop.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertFalse(play(url, true, HqPlayerType.SYSTEM_PLAYER).contains("completed"));
    }

    @Test
    public void aSourceThatCannotOpenReportsAnErrorAndMovesToTheNextPlayer() {
        // No media info is registered for this URL; after the error the manager is expected at
        // index 1, the SYSTEM_PLAYER that follows EXO_PLAYER.
        List<String> events = play("http://media.test/missing.mp4", false, HqPlayerType.EXO_PLAYER, HqPlayerType.SYSTEM_PLAYER);
        assertTrue(events.contains("error"));
        assertEquals(1, HqMediaPlayerManager.getInstance().getCurrentPlayerSequenceIndex());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRoundedViewCutsWhatItsChildrenDrawPastItsCorners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlainVideoView videoView = new PlainVideoView(activity);
        videoView.setRoundCorner(20);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        videoView.addView(child, new RelativeLayout.LayoutParams(200, 200));
        videoView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        videoView.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        videoView.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(100, 100));
        // With radius 20 the top-left corner arc is centred at (20, 20); (1, 1) lies about 26.9
        // pixels from it, outside the arc, so nothing is drawn there and the new bitmap stays
        // transparent.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
    }
}
