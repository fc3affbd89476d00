/*
 * Drives one user path through real activities: sign in, open the baby info screen, pass the
 * parent quiz, reach the timing lock screen, pick a watch time, reopen the picker and leave it,
 * then flip the lock switch twice. Each screen that another screen opens is caught by its start
 * intent and built with that intent. Its outcome is then handed back to the screen that opened it,
 * so every step rests on the one before. After each step the stored state is read back through
 * global(), and the switch label is checked against it.
 */
package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.parental_settings.PasswordActivity;
import com.lab.education.ui.parental_settings.ScreensaverService;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;
import com.lab.education.ui.parental_settings.WatchTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Behind the parent quiz, the timing lock picks a watch time (kept when the picker is left
 * with BACK), and its switch turns the child lock on (starting the screensaver service) and off
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class TimingLockJobTest extends MineTestSupport {

    @Test
    public void quizThenPickWatchTimeAndSwitchTheLock() throws Exception {
        signIn();
        BabyInfoActivity.startActivity();
        BabyInfoActivity baby = launchStarted(BabyInfoActivity.class);
        // Clicking the settings entry does not open the lock screen directly; it first requests
        // the parent quiz.
        baby.findViewById(R.id.dialog_baby_info_setting_view).performClick();

        Intent quizIntent = awaitStarted(PasswordActivity.class);
        PasswordActivity quiz = Robolectric.buildActivity(PasswordActivity.class, quizIntent).setup().get();
        answerRight(quiz);
        assertTrue(quiz.isFinishing());
        // Only after the quiz result reaches the baby screen does it start the timing lock screen
        // caught below.
        returnResult(baby, quizIntent, quiz);
        TimingLockScreenActivity lock = launchStarted(TimingLockScreenActivity.class);
        TextView switchText = lock.findViewById(R.id.time_lock_screen_text);
        assertEquals("开启定时锁屏", switchText.getText().toString());

        lock.findViewById(R.id.time_lock_screen_duration_view).performClick();
        Intent pickIntent = awaitStarted(WatchTimeActivity.class);
        WatchTimeActivity pick = Robolectric.buildActivity(WatchTimeActivity.class, pickIntent).setup().get();
        pause();
        // One DPAD_DOWN moves the picker one step from where it opens; the checks below show that
        // this step lands on 30 minutes, stored as 30 × 60 × 1000 = 1,800,000 ms.
        press(pick, KeyEvent.KEYCODE_DPAD_DOWN);
        pause();
        pick.findViewById(R.id.dialog_birthday_day_focus_tv).performClick();
        assertTrue(pick.isFinishing());
        returnResult(lock, pickIntent, pick);
        assertEquals(30 * 60 * 1000L, global().queryWatchTime());
        assertEquals("30分钟", ((TextView) lock.findViewById(R.id.dialog_baby_info_birthday_value_tv)).getText().toString());

        // Opened again, the picker starts at the stored time, so BACK keeps it.
        pause();
        lock.findViewById(R.id.time_lock_screen_duration_view).performClick();
        Intent againIntent = awaitStarted(WatchTimeActivity.class);
        WatchTimeActivity again = Robolectric.buildActivity(WatchTimeActivity.class, againIntent).setup().get();
        pause();
        press(again, KeyEvent.KEYCODE_BACK);
        assertTrue(again.isFinishing());
        assertEquals(30 * 60 * 1000L, global().queryWatchTime());

        pause();
        // switchText is the same TextView read before any click, so its new text proves the switch
        // updated the label in place.
        lock.findViewById(R.id.time_lock_screen_view).performClick();
        assertTrue(global().queryChildLock());
        assertEquals("关闭定时锁屏", switchText.getText().toString());
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(ScreensaverService.class.getName(), service.getComponent().getClassName());

        pause();
        lock.findViewById(R.id.time_lock_screen_view).performClick();
        assertFalse(global().queryChildLock());
        assertEquals("开启定时锁屏", switchText.getText().toString());
    }
}
