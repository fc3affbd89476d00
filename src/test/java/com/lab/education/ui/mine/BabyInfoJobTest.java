package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.TvHost;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.ui.parental_settings.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Baby info uploads the birthday picked by keys and the gender from their dialogs, shows the
 * growth prompt once both are set, and its last row opens the timing lock (behind the parent quiz).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvHost.class)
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
        // The columns start at 2019, January, 1st; UP and DOWN move a column, LEFT and RIGHT
        // go from column to column, and BACK commits the picked date.
        View window = birthdayDialog.getWindow().getDecorView();
        int[] keys = {2, KeyEvent.KEYCODE_DPAD_DOWN, 1, KeyEvent.KEYCODE_DPAD_RIGHT, 5, KeyEvent.KEYCODE_DPAD_DOWN,
                1, KeyEvent.KEYCODE_DPAD_RIGHT, 14, KeyEvent.KEYCODE_DPAD_DOWN, 1, KeyEvent.KEYCODE_BACK};
        for (int k = 0; k < keys.length; k += 2) {
            for (int i = 0; i < keys[k]; i++) {
                press(window, keys[k + 1]);
            }
        }
        waitUntil("birthday shown", () -> "2021-6-15".equals(birthday.getText().toString()));
        assertEquals("2021-6-15", currentUser().getBirthday());
        // The baby's gender is not set yet: no growth prompt.
        assertFalse(wasStarted(GrowthValuePromptActivity.class));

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
