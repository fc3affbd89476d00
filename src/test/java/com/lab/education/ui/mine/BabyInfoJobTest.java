package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.ui.parental_settings.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J27: baby info uploads the birthday and the gender from their dialogs, shows the growth prompt
 * once both are set, and its last row opens the timing lock (behind the parent quiz).
 */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoJobTest extends MineTestSupport {

    @Test
    public void setsBirthdayAndGenderThenPromptsAndOpensTimingLock() throws Exception {
        signIn();
        BabyInfoActivity.startActivity();
        BabyInfoActivity baby = launchStarted(BabyInfoActivity.class);
        TextView birthday = baby.findViewById(R.id.dialog_baby_info_birthday_value_tv);
        TextView gender = baby.findViewById(R.id.dialog_baby_info_gender_value_tv);

        baby.findViewById(R.id.dialog_baby_info_birthday_view).performClick();
        Dialog birthdayDialog = ShadowDialog.getLatestDialog();
        pause();
        // Back commits the picked date (the columns start at 2019, January, 1st).
        birthdayDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil("birthday shown", () -> "2019-1-1".equals(birthday.getText().toString()));
        assertEquals("2019-1-1", currentUser().getBirthday());

        pause();
        baby.findViewById(R.id.dialog_baby_info_gender_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gender_boy_iv).performClick();
        awaitStarted(GrowthValuePromptActivity.class);
        waitUntil("gender shown", () -> "男宝宝".equals(gender.getText().toString()));
        assertEquals("1", currentUser().getBbsex());

        pause();
        baby.findViewById(R.id.dialog_baby_info_setting_view).performClick();
        Intent quiz = awaitStarted(PasswordActivity.class);
        assertEquals(PasswordActivity.DEFAULT_MODE, quiz.getStringExtra(PasswordActivity.MODE_KEY));
    }
}
