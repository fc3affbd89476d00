/*
 * In debug builds, logs each outgoing request at info level as a single URL with its parameters
 * appended as query parameters.
 */
package com.lab.education.dal.application.network.request;

import android.net.Uri;

import com.zenderex.tyrant.util.LogUtils;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

import java.util.Map;
import java.util.TreeMap;

public class LogInterceptor implements IRequestInterceptor{
    public static final String TAG = LogInterceptor.class.getName();

    private boolean isDebug;

    public LogInterceptor(boolean isDebug) {
        this.isDebug = isDebug;
    }

    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
        if(isDebug) {
            // Because this is a TreeMap, the parameters are walked in key order, so the logged
            // query lists them alphabetically.
            TreeMap<String, String> parameters = request.getParameters();
            // A request with no parameter map is not logged at all.
            if(null != parameters) {
                Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
                for(Map.Entry<String, String> param : parameters.entrySet()) {
                    builder.appendQueryParameter(param.getKey(), param.getValue());
                }
                LogUtils.i(TAG, builder.toString());
            }
        }
    }
}
