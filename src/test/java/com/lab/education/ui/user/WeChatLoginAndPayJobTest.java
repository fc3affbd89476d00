/*
 * Drives login and WeChat pay with touch mode on and no WeChat app. The login screen and the plan
 * click each only toast that WeChat must be installed, so the flow is finished by hand: signIn
 * completes the login, and PayResp objects are fed to WXPayEntryActivity.onResp. A cancelled
 * payment toasts the no-pay text and keeps the member centre open. A successful one closes it with
 * RESULT_OK. The listener's onLoginSuccessful reaches the test only after returnResult hands the
 * login screen's result back to the host.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lab.education.R;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.router.RouterJumpActivity;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.vip.VipActivity;
import com.lab.education.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * In touch mode the login and the member centre take the WeChat path; without the WeChat app
 * they say so, and the answers WeChat hands to WXEntryActivity / WXPayEntryActivity finish them.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginAndPayJobTest extends UserTestSupport {

    @Test
    public void weChatAnswersLogInAndPay() throws Exception {
        // Turned on first, so the screens built below take the WeChat path.
        setTouchMode(true);
        RouterJumpActivity host = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        // A one-element array so the anonymous listener can record the success.
        boolean[] loggedIn = {false};
        LoginActivity.startActivity(host, new LoginActivity.OnLoginActivityListener() {
            @Override
            public void onLoginSuccessful() {
                loggedIn[0] = true;
            }

            @Override
            public void onLoginFailed() {
            }
        });
        Intent request = awaitStarted(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        // With no WeChat app, the login screen only shows this toast; it finishes only after the
        // signIn below.
        assertEquals("请先安装微信客户端!", ShadowToast.getTextOfLatestToast());

        String token = signIn();
        // The login screen closes once the sign-in lands. The host's listener fires only after
        // returnResult, so loggedIn is checked afterwards.
        waitUntil("login screen closed", login::isFinishing);
        returnResult(host, request, login);
        assertTrue(loggedIn[0]);
        assertNotEquals("not_login_token", token);

        // WeChat pay from the member centre, closing it after the payment.
        RouterVipActivity.start(false, true, false, true, null);
        VipActivity vip = launchStarted(VipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.vip_recyclerViews);
        waitUntil("plans", () -> plans.getChildCount() > 0);
        // The count is taken before the click because the new toast has the same text as the login
        // one. Only a rising count shows it appeared.
        int toasts = ShadowToast.shownToastCount();
        plans.getChildAt(0).performClick();
        waitUntil("WeChat pay request", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("请先安装微信客户端!", ShadowToast.getTextOfLatestToast());

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A fresh WXPayEntryActivity per answer; after a cancelled answer it finishes itself.
        WXPayEntryActivity payCallback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        payCallback.onResp(cancelled);
        // The no-pay text comes from resources, so it is compared through app().getString rather
        // than a literal.
        waitUntil("not paid", () -> app().getString(R.string.main_actiivty_no_pay).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(payCallback.isFinishing());
        // Cancelling closes only the pay callback screen, not the member centre.
        assertFalse(vip.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // ERR_OK sent to another fresh callback screen closes the member centre with RESULT_OK.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        waitUntil("member centre closed", vip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
    }
}
