/*
 * Route interceptor that demands the parental password before certain navigations. The timing
 * lock-screen route always goes through the password screen. Any other route is prompted only
 * while the child lock is on and its unlock state equals child_lock_state_unlocking; otherwise it
 * continues at once. The password screen opens on the UI thread over an activity picked from the
 * activity list, and its boolean result decides whether the route continues or is interrupted.
 */
package com.lab.education.intercepts;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.parental_settings.PasswordActivity;
import com.lab.education.ui.vip.VipActivity;
import com.lab.education.util.MainLooper;
import com.zenderex.tyrant.util.ActivityUtils;

import java.util.List;

/**
 * 当前拦截 处理了 parental/TimingLockScreen（定时真时锁屏）
 */
@Interceptor(name = "密码解锁", priority = 8)
public class PasswordIntercept implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        GlobalInteractor globalInteractor = EduApplication.instance.getAppComponent().providerGlobalInteractor();

        if (!intercept(postcard)) {
            boolean childLock = globalInteractor.queryChildLock();
            if (childLock) {
                String unlock = globalInteractor.queryChildLockUnlock();

                // With the lock on, any unlock state other than child_lock_state_unlocking, null
                // included, lets the route through.
                if (!TextUtils.equals(unlock, "child_lock_state_unlocking")) {
                    callback.onContinue(postcard);
                    return;
                }
            } else {
                callback.onContinue(postcard);
                return;
            }
        }

        final Activity topActivity;
        List<Activity> activityList = ActivityUtils.getActivityList();
        // This first entry is the fallback when every activity is a login, VIP or password screen.
        // The loop scans from the last entry down and keeps the first activity of any other class,
        // so the prompt opens over such a screen whenever one exists.
        Activity top = activityList.get(0);
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Class<? extends Activity> aClass = activityList.get(i).getClass();
            if (aClass == LoginActivity.class || aClass == VipActivity.class || aClass == PasswordActivity.class) {
                continue;
            }
            top = activityList.get(i);
            break;
        }
        topActivity = top;

        MainLooper.runOnUiThread(() -> {
            PasswordActivity.startActivity(topActivity, new XFunc1<Boolean>() {
                @Override
                public void call(Boolean result) {
                    if (result) {
                        callback.onContinue(postcard);
                    } else {
                        // A false result interrupts with no exception object attached.
                        callback.onInterrupt(null);
                    }
                }
            });
        });
    }

    @Override
    public void init(Context context) {
    }

    /**
     * 只处理 定时真时锁屏
     * @param postcard Postcard
     * @return true 处理；false 不处理
     */
    public boolean intercept(Postcard postcard) {
        String path = postcard.getPath();
        switch (path) {
            case "/parental/TimingLockScreen":    // 定时真时锁屏
                return true;
            default:
                return false;
        }
    }
}
