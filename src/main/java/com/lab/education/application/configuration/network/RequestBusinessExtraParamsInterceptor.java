/*
 * Adds the common business parameters to every outgoing request: the channel from ChannelUtil, the
 * user's token from the global interactor, and the push device token.
 */
package com.lab.education.application.configuration.network;

import android.text.TextUtils;

import com.lab.education.application.EduApplication;
import com.lab.education.bll.ChannelUtil;
import com.zenderex.push.youmeng.YouMengPushImpl;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

public class RequestBusinessExtraParamsInterceptor implements IRequestInterceptor {

    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
        String token = EduApplication.instance.getAppComponent().providerGlobalInteractor().queryUserToken();
        // The "not_login_token" placeholder is sent as an empty string, so a logged-out user sends
        // token "" rather than the placeholder.
        request.addParameter("channel", ChannelUtil.getChannel())
                .addParameter("token", TextUtils.equals(token, "not_login_token") ? "" : token)
                .addParameter("devicetoken", YouMengPushImpl.getDeviceToken());
    }
}
