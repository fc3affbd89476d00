package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lab.education.ui.parental_settings.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * With the child lock on, the screensaver service counts the watch time down each second
 * (LockScreenCountdownEvent), and at zero, with the app in the foreground, forces the parent quiz
 * in NEED_MODE.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensaverCountdownJobTest extends ScreensaverTestSupport {

    @Test
    public void countsDownAndForcesTheQuizAtZero() throws Exception {
        switchLockOn();
        countdown.clear();
        elapse(Duration.ofSeconds(1));
        elapse(Duration.ofSeconds(1));
        waitUntil("two ticks", () -> countdown.size() >= 2);
        long first = countdown.get(0);
        assertTrue(first < WATCH_TIME);
        assertEquals(first - 1000, (long) countdown.get(1));
        assertFalse(wasStarted(PasswordActivity.class));

        elapse(Duration.ofMillis(WATCH_TIME));
        Intent quiz = awaitStarted(PasswordActivity.class);
        assertEquals(PasswordActivity.NEED_MODE, quiz.getStringExtra(PasswordActivity.MODE_KEY));
        assertEquals("child_lock_state_unlocking", global().queryChildLockUnlock());
        assertFalse(global().queryChildLock());
    }
}
