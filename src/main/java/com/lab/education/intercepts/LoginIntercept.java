/*
 * Route interceptor that gates navigation on the user being logged in. A route whose extra flag is
 * 1, or whose extras carry SKIP_LOGIN_CHECK_GLOBAL under that same key, passes straight through.
 * Otherwise the current user is read synchronously from the user component. A logged-out user gets
 * the login screen, and the route waits for its listener. A logged-in user continues at once,
 * except that routes tagged JUMP_TYPE=TYPE_LOGIN end in an interrupt carrying a result object.
 */
package com.lab.education.intercepts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.lab.education.application.EduApplication;
import com.lab.education.application.configuration.login.LoginReturnAlreadyRegistered;
import com.lab.education.application.configuration.login.LoginReturnCancel;
import com.lab.education.application.configuration.login.LoginReturnSuccess;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.MainLooper;
import com.zenderex.tyrant.util.ActivityUtils;

/**
 * 登录拦截
 */
@Interceptor(name = "登录拦截 处理", priority = 6)
public class LoginIntercept implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The route's integer extra flag; the value 1 marks a route that needs no login.
        int noLogin = postcard.getExtra();
        Bundle bundleData = postcard.getExtras();
        if (noLogin == 1) {
            callback.onContinue(postcard);
            return;
        } else if (bundleData != null && TextUtils.equals(bundleData.getString("SKIP_LOGIN_CHECK_GLOBAL", ""), "SKIP_LOGIN_CHECK_GLOBAL")) {
            callback.onContinue(postcard);
            return;
        }
        UserInteractor userInteractor = EduApplication.instance.getUserComponent().providerUserInteractor();

        if (userInteractor == null) {
            throw new NullPointerException("初始化 UserInteractor 失败!!!!!!!");
        }

        // This is a blocking read, so the interceptor's thread waits here for the user record.
        User user = userInteractor.getCurrentUserInfoByBlock();
        if (!UserVm.isLogin(user)) {
            // The login screen opens over the top activity on the UI thread. The listener holds
            // the callback, so the route stays pending until login succeeds or fails.
            MainLooper.runOnUiThread(() ->
                    LoginActivity.startActivity(
                            ActivityUtils.getTopActivity(),
                            new LoginActivity.OnLoginActivityListener() {
                                @Override
                                public void onLoginSuccessful() {
                                    if (bundleData != null && TextUtils.equals(bundleData.getString("JUMP_TYPE", ""), "TYPE_LOGIN")) {
                                        callback.onInterrupt(new LoginReturnSuccess());
                                    } else {
                                        callback.onContinue(postcard);
                                    }
                                    // The growth-value prompt is started after both branches, that
                                    // is, on every successful login.
                                    GrowthValuePromptActivity.startWechatLoginActivity();
                                }

                                @Override
                                public void onLoginFailed() {
                                    callback.onInterrupt(new LoginReturnCancel());
                                }
                            }
                    )
            );
        } else {
            if (bundleData != null && TextUtils.equals(bundleData.getString("JUMP_TYPE", ""), "TYPE_LOGIN")) {
                callback.onInterrupt(new LoginReturnAlreadyRegistered());
            } else {
                callback.onContinue(postcard);
            }
        }
    }

    @Override
    public void init(Context context) {

    }
}
