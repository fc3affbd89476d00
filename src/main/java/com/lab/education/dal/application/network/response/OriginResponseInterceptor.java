/*
 * In debug builds, logs the URL of each response it receives and the string form of the response
 * object.
 */
package com.lab.education.dal.application.network.response;

import com.zenderex.tyrant.util.LogUtils;
import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

public class OriginResponseInterceptor implements IResponseInterceptor {
    public static final String TAG = OriginResponseInterceptor.class.getSimpleName();

    private boolean isDebug;

    public OriginResponseInterceptor(boolean isDebug) {
        this.isDebug = isDebug;
    }

    @Override
    public void onResponseIntercept(XRequest request, Object response) throws Throwable {
        if(isDebug) {
            LogUtils.i(TAG, request.getUrl());
            // Expects a non-null response, since toString is called on it directly.
            LogUtils.i(TAG, response.toString());
        }
    }
}
