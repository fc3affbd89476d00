/*
 * Signs in, opens the member centre through ARouter, and waits for the nickname to match the
 * server's user before any label is read. Each entry is clicked in turn and must start its own
 * screen; the two VIP entries differ only in the tag value they pass. Logging out through the
 * dialog must finish the screen and reset both the stored token and the current user.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.R;
import com.lab.education.bll.interactor.constants.PrefsConstants;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.collect.CollectMainActivity;
import com.lab.education.ui.member.MemberActivity;
import com.lab.education.ui.record.RecordMainActivity;
import com.lab.education.ui.router.RouterJumpActivity;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.ui.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The personal centre shows the user, opens its entries, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreJobTest extends UserTestSupport {

    @Test
    public void showsTheUserOpensItsEntriesAndLogsOut() throws Exception {
        setTouchMode(false);
        signIn();
        RouterJumpActivity host = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        ARouter.getInstance().build("/user/member_centre").navigation(host);
        MemberActivity member = launchStarted(MemberActivity.class);

        TextView nickname = member.findViewById(R.id.dialog_member_nickname_tv);
        waitUntil("user shown", () -> currentUser().getNickname().equals(nickname.getText().toString()));
        // A signed-in user who is not a member gets the same description that UserVmTest expects
        // for a logged-out user.
        assertEquals("您还不是会员", ((TextView) member.findViewById(R.id.activity_member_vip_type_tv)).getText().toString());

        member.findViewById(R.id.dialog_member_purchase_iv).performClick();
        // The purchase entry passes CLOSE_AFTER_PAYMENT_ENDS_NO under the login operation tag,
        // while the daily course entry below passes CLOSE_AFTER_PAYMENT_ENDS.
        assertEquals(PrefsConstants.JUMP.CLOSE_AFTER_PAYMENT_ENDS_NO, awaitStarted(VipActivity.class)
                .getStringExtra(PrefsConstants.JUMP.MEMBER_LOGIN_OPERATION_TAG));
        member.findViewById(R.id.dialog_member_info_iv).performClick();
        awaitStarted(BabyInfoActivity.class);
        member.findViewById(R.id.dialog_member_record_iv).performClick();
        awaitStarted(RecordMainActivity.class);
        member.findViewById(R.id.dialog_member_collect_iv).performClick();
        awaitStarted(CollectMainActivity.class);
        member.findViewById(R.id.daily_course).performClick();
        assertEquals(PrefsConstants.JUMP.CLOSE_AFTER_PAYMENT_ENDS, awaitStarted(VipActivity.class)
                .getStringExtra(PrefsConstants.JUMP.MEMBER_LOGIN_OPERATION_TAG));

        member.findViewById(R.id.dialog_member_user_iv).performClick();
        // getLatestDialog returns the dialog shown most recently, here the one the user entry just
        // opened.
        Dialog logout = ShadowDialog.getLatestDialog();
        logout.findViewById(R.id.dialog_logout_tv).performClick();
        waitUntil("logged out", member::isFinishing);
        // not_login_token is the stored token of a logged-out user, as the QR login and token
        // expiry tests also check.
        assertEquals("not_login_token", global().queryUserToken());
        assertTrue(!UserVm.isLogin(currentUser()));
    }
}
