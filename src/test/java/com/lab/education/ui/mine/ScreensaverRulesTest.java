/*
 * Drives the screensaver countdown with elapse and with lockController, whose pause/stop and
 * start/resume calls move the app out of and back into the foreground. The first test checks that
 * zero in the background restarts the count, and that returning to the foreground restarts it too,
 * before PasswordActivity is started. The second forces the NEED_MODE quiz and checks that only
 * the right answer finishes it, and that handing its result back clears the child lock.
 */
package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.ui.parental_settings.PasswordActivity;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The rules of the countdown's end: in the background it starts over without the quiz (and
 * coming back to the foreground starts it over too); the forced NEED_MODE quiz cannot be left by
 * Back or by wrong answers, and the right answer unlocks and switches the lock off.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensaverRulesTest extends ScreensaverTestSupport {

    @Test
    public void zeroInTheBackgroundStartsOverWithoutTheQuiz() throws Exception {
        switchLockOn();
        // The lock screen leaves the foreground before the full watch time runs out.
        lockController.pause().stop();
        countdown.clear();
        elapse(Duration.ofMillis(WATCH_TIME));
        // Seeing WATCH_TIME − 1000 again means the countdown started over from full time; the
        // child lock stays on.
        waitUntil("countdown restarted", () -> countdown.contains(WATCH_TIME - 1000));
        assertFalse(wasStarted(PasswordActivity.class));
        assertTrue(global().queryChildLock());

        elapse(Duration.ofMillis(WATCH_TIME / 2));
        // Coming back restarts the count. If WATCH_TIME were 10000 ms, there is no quiz at 6000 ms
        // after resuming, and the quiz appears after 11000 ms, not at the 5000 ms left before the
        // pause.
        lockController.start().resume();
        countdown.clear();
        elapse(Duration.ofMillis(WATCH_TIME / 2 + 1000));
        assertFalse(wasStarted(PasswordActivity.class));
        elapse(Duration.ofMillis(WATCH_TIME / 2));
        awaitStarted(PasswordActivity.class);
    }

    @Test
    public void forcedQuizHoldsUntilTheRightAnswerThenUnlocks() throws Exception {
        TimingLockScreenActivity lock = switchLockOn();
        elapse(Duration.ofMillis(WATCH_TIME));
        Intent quizIntent = awaitStarted(PasswordActivity.class);
        PasswordActivity quiz = Robolectric.buildActivity(PasswordActivity.class, quizIntent).setup().get();

        // Both a Back key press and a direct onBackPressed are tried, then three wrong digits;
        // none of them may finish the forced quiz.
        press(quiz, KeyEvent.KEYCODE_BACK);
        quiz.onBackPressed();
        for (int i = 0; i < 3; i++) {
            pressDigit(quiz, wrongDigit(quiz));
        }
        assertFalse(quiz.isFinishing());

        answerRight(quiz);
        assertTrue(quiz.isFinishing());
        // Once the result reaches the lock screen, the unlock state becomes idle, the lock is off,
        // and the button shows its switch-on label again.
        returnResult(lock, quizIntent, quiz);
        assertEquals("child_lock_state_idle", global().queryChildLockUnlock());
        assertFalse(global().queryChildLock());
        assertEquals("开启定时锁屏", ((TextView) lock.findViewById(R.id.time_lock_screen_text)).getText().toString());
    }
}
