/*
 * Starts navigation to the /router/vip ARouter path with option flags carried as string extras,
 * and defines the activity at that path, which only shows the activity_router layout. start builds
 * the Postcard, adds one extra for each enabled flag plus an operation tag that is always present,
 * then navigates from the top activity or from the application context. When navigation is
 * interrupted with a reason, the caller's callback runs.
 */
package com.lab.education.ui.router;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.R;
import com.lab.education.ui.base.BaseActivity;
import com.zenderex.tyrant.util.ActivityUtils;
import com.zenderex.tyrant.util.Utils;

@Route(path = "/router/vip")
public class RouterVipActivity extends BaseActivity {

    public static void start() {
        // With all flags false and no callback, the only extra added is MEMBER_LOGIN_OPERATION_TAG
        // set to CLOSE_AFTER_PAYMENT_ENDS_NO.
        start(false, false, false, false, null);
    }

    /**
     * @param isSkipLoginCheck      跳过登陆检测
     * @param isJumpMemberVIP       直接跳转VIP开通界面
     * @param isDoNotCheckMemberVip 忽略VIP，点击一律允许继续
     * @param isImmediatelyExit     当支付成功后，再点击回退，马上退出业务入口界面,否则还是逐级返回
     * @param callback              路由被拦截且给出原因时的回调（拦截器以异常说明原因）
     */
    public static void start(boolean isSkipLoginCheck,
                             boolean isJumpMemberVIP,
                             boolean isDoNotCheckMemberVip,
                             boolean isImmediatelyExit,
                             XFunc0 callback) {
        Postcard build = ARouter.getInstance()
                .build("/router/vip");
        // Each true flag adds an extra whose key and value are the same string; a false flag adds
        // nothing.
        if (isSkipLoginCheck) {
            build.withString("SKIP_LOGIN_CHECK_GLOBAL", "SKIP_LOGIN_CHECK_GLOBAL");
        }
        if (isJumpMemberVIP) {
            build.withString("jump_member_vip", "jump_member_vip");
        }
        if (isDoNotCheckMemberVip) {
            build.withString("not_a_member_can_enter", "not_a_member_can_enter");
        }
        // Unlike the other flags, this key is always set, and the flag only chooses which of two
        // values it gets.
        if (isImmediatelyExit) {
            build.withString("MEMBER_LOGIN_OPERATION_TAG", "CLOSE_AFTER_PAYMENT_ENDS");
        } else {
            build.withString("MEMBER_LOGIN_OPERATION_TAG", "CLOSE_AFTER_PAYMENT_ENDS_NO");
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        // When no activity is on top, navigation starts from the application returned by
        // Utils.getApp().
        build.navigation(topActivity == null ? Utils.getApp() : topActivity, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                // Only interrupts that give a reason reach the callback (ARouter keeps it as the
                // tag; an interrupt without one gets its HandlerException); a null callback is
                // skipped.
                if (postcard.getTag() instanceof Throwable
                        && !(postcard.getTag() instanceof HandlerException)) {
                    if (callback != null) {
                        callback.call();
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router);
    }

    @Override
    protected void inject() {

    }
}
