/*
 * Adds model, OS, app-version, device and package parameters to every outgoing request. The values
 * come from ProviderApplicationInfo, which caches them.
 */
package com.lab.education.dal.application.network.request;

import android.os.Build;

import com.lab.education.dal.application.info.ProviderApplicationInfo;
import com.zenderex.tyrant.util.Utils;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * 请求时需要添加的一些附加参数
 */
public class RequestExtraParamsInterceptor implements IRequestInterceptor {
    private final boolean isDebug;

    public RequestExtraParamsInterceptor(boolean isDebug) {
        this.isDebug = isDebug;
    }

    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
        ProviderApplicationInfo info = ProviderApplicationInfo.getInstance();
        // random is the current time in milliseconds, so requests made at different moments
        // differ. vcode, vname and deviceid are looked up only on the first request and come from
        // the cache after that.
        request
                .addParameter("model", Build.MODEL)
                .addParameter("random", System.currentTimeMillis())
                .addParameter("vcode", info.getVersionCode())
                .addParameter("sdkinfo", info.getOsVersion())
                .addParameter("vname", info.getVersionName())
                .addParameter("deviceid", info.getDeviceId())
                .addParameter("packagename", Utils.getApp().getPackageName())
                .addParameter("sdkint", Build.VERSION.SDK_INT)
        ;
    }
}
