/*
 * Checks three links of the push path. The device token must be set before sign-in, and it must
 * travel as the devicetoken parameter of the sign-in requests. With the member centre and the VIP
 * screen open, the server first marks the user a member. A broadcast carrying the pay message must
 * then turn the centre's labels into the member ones.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.R;
import com.lab.education.ui.member.MemberActivity;
import com.lab.education.ui.router.RouterJumpActivity;
import com.lab.education.ui.vip.VipActivity;
import com.lab.server.ApiServer;
import com.wangjiegulu.dal.request.XHttpManager;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.zenderex.push.youmeng.YouMengPushImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push stand-in registers at start, its device token goes with the requests, and a
 * payment push refreshes the member screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends UserTestSupport {

    @Test
    public void paymentPushRefreshesTheMemberScreens() throws Exception {
        String deviceToken = YouMengPushImpl.getDeviceToken();
        assertFalse(TextUtils.isEmpty(deviceToken));
        List<String> sent = new CopyOnWriteArrayList<>();
        // The interceptor sees each request the app sends and records its devicetoken parameter,
        // null when that parameter is absent; the list accepts adds from any thread.
        IRequestInterceptor watch = request -> sent.add(request.getParameters().get("devicetoken"));
        XHttpManager.getInstance().addRequestInterceptor(watch);
        String token;
        try {
            token = signIn();
        } finally {
            // Removing the interceptor in finally keeps it off later requests, even when sign-in
            // throws.
            XHttpManager.getInstance().getRequestInterceptors().remove(watch);
        }
        assertTrue(sent.contains(deviceToken));

        RouterJumpActivity host = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        ARouter.getInstance().build("/user/member_centre").navigation(host);
        MemberActivity member = launchStarted(MemberActivity.class);
        TextView vipType = member.findViewById(R.id.activity_member_vip_type_tv);
        waitUntil("user shown", () -> "您还不是会员".equals(vipType.getText().toString()));
        member.findViewById(R.id.dialog_member_purchase_iv).performClick();
        launchStarted(VipActivity.class);

        // The user paid on the phone; the push service broadcasts the payment.
        ApiServer.setMember(token);
        app().sendBroadcast(new Intent(YouMengPushImpl.COM_DALSARIA_UM_PUSH_ACTION)
                .setPackage(app().getPackageName())
                .putExtra(YouMengPushImpl.PUSH_MSG, "pay"));
        // A member's description ends with the same expiry suffix as the date format that
        // UserVmTest checks.
        waitUntil("membership shown", () -> vipType.getText().toString().endsWith("到期"));
        assertEquals("解锁全部课程、享受超清画质、定制成长计划",
                ((TextView) member.findViewById(R.id.activity_member_message_tv)).getText().toString());
    }
}
