/*
 * Checks the BACK key on the home screen. Each test reaches home from the launcher, through the
 * splash, so the exit picture has been stored. From a lower row, BACK first moves the selection to
 * row 1, and only a second BACK opens the exit dialog. That dialog shows the server's picture
 * rather than the bundled one, and the server counts its events: "tc_tc" when it shows, "tc_no"
 * when the user goes on, "tc_ok" when the user exits. Going on closes the dialog and keeps home
 * open; exiting finishes home and kills the process. The activities opened are closed after each
 * test.
 */
package com.lab.education.ui.home;

import static com.lab.education.JobTestSupport.nextStarted;
import static com.lab.education.JobTestSupport.press;
import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.home.HomeTestSupport.homeRows;
import static com.lab.education.ui.home.HomeTestSupport.launch;
import static com.lab.education.ui.home.HomeTestSupport.splashVideoLasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.TvHost;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.ui.main.ExitDialog;
import com.lab.education.ui.main.MainActivity;
import com.lab.server.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Back on the home screen asks with the stored exit picture; "go on" stays, "exit" ends the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi", shadows = TvHost.class)
public class ExitJobTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }

    @After
    public void close() {
        // Each test opens its own launcher and home activities, so they are destroyed before the
        // next test starts.
        HomeTestSupport.closeAll();
    }

    /** From the launcher to the home screen, so the splash has stored the exit picture. */
    private static MainActivity startedHome() throws Exception {
        // A 500 ms splash video keeps the start short; the home rows are awaited so keys reach a
        // laid-out list.
        splashVideoLasts(500);
        launch();
        MainActivity home = HomeTestSupport.open(MainActivity.class, nextStarted(MainActivity.class)).get();
        homeRows(home);
        return home;
    }

    /** BACK on the home screen's window, then waits for the exit dialog. */
    private static ExitDialog pressBack(MainActivity home) {
        // Clears earlier dialogs, so the latest dialog can only be the one this BACK opens.
        ShadowDialog.reset();
        press(home.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        // Both checks are needed: the latest dialog must be an ExitDialog, and it must be showing.
        waitUntil("the exit dialog", () -> ShadowDialog.getLatestDialog() instanceof ExitDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (ExitDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backFromALowerRowSelectsRowOneThenAsksWithTheExitPictureAndGoOnStays() throws Exception {
        MainActivity home = startedHome();
        View window = home.getWindow().getDecorView();
        FitVerticalRecyclerView rows = homeRows(home);
        // The index of the last row, e.g. 7 when there are 8 rows.
        int last = rows.getAdapter().getItemCount() - 1;
        // Capped at twice the last index, so a list that stops moving fails the check below rather
        // than looping forever; with last 7 it stops after 14 presses at most.
        for (int i = 0; i < 2 * last && rows.getSelectedPosition() != last; i++) {
            press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(last, rows.getSelectedPosition());

        // The first BACK from a lower row is expected to move the selection, not to open the
        // dialog.
        press(window, KeyEvent.KEYCODE_BACK);
        // Row 1 must be selected and the scroll must have stopped, and its item view must also
        // hold the focus, before the second BACK.
        waitUntil("row 1 selected and shown", () -> rows.getSelectedPosition() == 1
                && rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && rows.getFocusedChild() == rows.findViewHolderForAdapterPosition(1).itemView);
        ExitDialog dialog = pressBack(home);
        ImageView picture = dialog.findViewById(R.id.dialog_exit_bg_fiv);
        // The stored picture came from the server; the bundled img_exit would be the fallback.
        waitUntil("the exit picture", () -> picture.getDrawable() != null);
        Drawable shown = picture.getDrawable();
        // A BitmapDrawable built from img_exit would mean the stored picture was not used.
        assertFalse("fallback picture shown", shown instanceof BitmapDrawable
                && shadowOf((BitmapDrawable) shown).getCreatedFromResId() == R.drawable.img_exit);
        // The dialog's showing must be counted on the server before any button is pressed.
        waitUntil("the dialog's statistic", () -> ApiServer.eventCount("tc_tc") > 0);

        // The count before the press, so the wait below checks exactly one more "go on" event.
        int goOn = ApiServer.eventCount("tc_no");
        // No button is focused by the test here, so this presses the button the dialog focuses
        // first, which this test expects to be "go on".
        press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        waitUntil("the dialog to close", () -> !dialog.isShowing());
        waitUntil("the go-on statistic", () -> ApiServer.eventCount("tc_no") == goOn + 1);
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitEndsTheApp() throws Exception {
        MainActivity home = startedHome();
        ExitDialog dialog = pressBack(home);
        // Clears earlier kills, so wasKilled below reflects this press only.
        ShadowProcess.clearKilledProcesses();
        // The exit button is focused first, so the centre key presses exit rather than the first
        // button.
        dialog.findViewById(R.id.dialog_exit_exit).requestFocus();
        press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        waitUntil("the exit statistic", () -> ApiServer.eventCount("tc_ok") > 0);
        assertTrue(home.isFinishing());
        // Exiting must end the process as well as finish home.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
