/*
 * Drives the player menu of the video detail screen in full screen. fullScreen opens course 1003,
 * waits for its first item, 50009, to play, and presses OK. openMenu presses Menu, waits for a new
 * PlayMenuDialog, and moves down a given number of rows. pick clicks one entry of a row and checks
 * that the dialog closes. The test sets sequential mode, then the system player, then a list item,
 * checking the saved prefs, the shared player manager and what is playing after each step.
 */
package com.lab.education.ui.course;

import static com.lab.education.ui.course.VideoDetailTest.isPlaying;
import static com.lab.education.ui.course.VideoDetailTest.openCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.dalsaria.hqplayer.HqMediaPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.ui.play.dialog.PlayMenuDialog;
import com.lab.education.ui.play.view.EduVideoView;
import com.lab.education.ui.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Menu in full screen opens the player menu: play mode and player are saved, an item plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayMenuTest extends CourseTestSupport {

    /** Full screen on the detail screen of course 1003 (its first two items are free). */
    static VideoDetailActivity fullScreen(EduVideoView[] video) {
        // This is also reused by PlayModeTest, so both classes start from the same full-screen
        // state on item 50009.
        VideoDetailActivity activity = openCourse("1003").get();
        // The view is handed out through the one-element array, so callers get it along with the
        // returned activity.
        video[0] = activity.findViewById(R.id.activity_video_detail_video_view);
        waitUntil("first item", () -> isPlaying(video[0], videoUrl("50009")));
        video[0].requestFocus();
        // The centre key is pressed with the video focused, and full screen is required right
        // after it.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(video[0].isFullscreen());
        return activity;
    }

    static PlayMenuDialog openMenu(VideoDetailActivity activity, int downs) {
        // Keeping the latest dialog from before the key lets the wait tell a newly shown menu from
        // an older dialog that getLatestDialog would still return.
        Dialog before = ShadowDialog.getLatestDialog();
        press(activity, KeyEvent.KEYCODE_MENU);
        waitUntil("player menu", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof PlayMenuDialog
                && ShadowDialog.getLatestDialog().isShowing());
        PlayMenuDialog menu = (PlayMenuDialog) ShadowDialog.getLatestDialog();
        // Each DPAD_DOWN moves one row. The picks below pair 0 with the item list, 1 with the
        // play-mode row and 2 with the player row.
        for (int i = 0; i < downs; i++) {
            menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        return menu;
    }

    static void pick(PlayMenuDialog menu, int rowId, int position) {
        RecyclerView row = menu.findViewById(rowId);
        // The row must be shown and its holder bound, otherwise findViewHolderForAdapterPosition
        // returns null and the click below would fail.
        waitUntil("menu row", () -> row.isShown() && row.findViewHolderForAdapterPosition(position) != null);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A pick closes the menu at once, before any wait.
        assertFalse(menu.isShowing());
    }

    @Test
    public void menuSavesModeAndPlayerAndPlaysThePickedItem() {
        EduVideoView[] video = new EduVideoView[1];
        VideoDetailActivity activity = fullScreen(video);
        GlobalInteractor prefs = EduApplication.instance.getAppComponent().providerGlobalInteractor();

        pick(openMenu(activity, 1), R.id.dialog_play_menu_mode_rv, 1);   // 顺序播放
        // Sequential mode is saved as false in the play-mode pref and also turns off looping in
        // the shared player manager.
        waitUntil("sequential mode saved", () -> !prefs.queryPlayMode() && !HqMediaPlayerManager.getInstance().isLoop());

        pick(openMenu(activity, 2), R.id.dialog_play_menu_player_rv, 2); // 系统播放
        assertEquals(HqPlayerType.SYSTEM_PLAYER.name(), prefs.querySelectPlayer());
        // The system player becomes the first entry of the manager's player sequence, and the
        // current item then replays on it.
        assertEquals(HqPlayerType.SYSTEM_PLAYER, HqMediaPlayerManager.getInstance().getPlayerSequence()[0]);
        waitUntil("replay on the system player", () -> isPlaying(video[0], videoUrl("50009"))
                && video[0].getPlayerType() == HqPlayerType.SYSTEM_PLAYER);

        // Row 0 is the item list, and position 1 is the course's second free item, 50010.
        pick(openMenu(activity, 0), R.id.dialog_play_menu_list_rv, 1);
        waitUntil("picked item plays", () -> isPlaying(video[0], videoUrl("50010")));
    }
}
