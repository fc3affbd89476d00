/*
 * Reaches the quiz through the baby info setting row, then builds PasswordActivity from the
 * captured intent and feeds it wrong digits. After three wrong digits the quiz finishes with a
 * toast and a result code other than 1461. returnResult hands that result back to baby info, which
 * must then start no timing lock screen.
 */
package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lab.education.R;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.parental_settings.PasswordActivity;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The parent quiz asks a×b with factors 1 to 9; three wrong digits fail it, and its caller
 * (the password gate of the timing lock) gets the failure and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentQuizJobTest extends MineTestSupport {

    @Test
    public void threeWrongDigitsFailAndTheCallerOpensNothing() throws Exception {
        signIn();
        BabyInfoActivity.startActivity();
        BabyInfoActivity baby = launchStarted(BabyInfoActivity.class);
        baby.findViewById(R.id.dialog_baby_info_setting_view).performClick();
        Intent quizIntent = awaitStarted(PasswordActivity.class);
        // Robolectric only records the started intent, so the quiz is built and set up from it
        // explicitly to get a live activity.
        PasswordActivity quiz = Robolectric.buildActivity(PasswordActivity.class, quizIntent).setup().get();
        int solution = quizSolution(quiz);
        // These are the bounds of a product of two single-digit factors, 1×1 to 9×9.
        assertTrue(solution >= 1 && solution <= 81);

        // wrongDigit returns the smallest digit from 1 up that is neither the answer's tens digit
        // nor the whole answer. For an answer of 12, the digit 1 is the tens digit, so 2 is
        // pressed. For an answer of 1, the digit 1 is the answer itself, so again 2 is pressed.
        pressDigit(quiz, wrongDigit(quiz));
        pressDigit(quiz, wrongDigit(quiz));
        assertFalse(quiz.isFinishing());
        // After two wrong digits the quiz stays open and shows its tishi hint.
        assertTrue(quiz.findViewById(R.id.tishi).isShown());
        pressDigit(quiz, wrongDigit(quiz));
        assertTrue(quiz.isFinishing());
        assertEquals("答案不对，要好好学习喔", ShadowToast.getTextOfLatestToast());
        assertNotEquals(1461, shadowOf(quiz).getResultCode());

        returnResult(baby, quizIntent, quiz);
        assertFalse(wasStarted(TimingLockScreenActivity.class));
    }
}
