/*
 * Decides whether a failed request is retried. A retry aimed at the primary API host is redirected
 * to the backup host.
 */
package com.lab.education.dal.application.network.response;

import android.net.Uri;
import android.text.TextUtils;

import com.lab.education.dal.http.webapi.WebApi;
import com.wangjiegulu.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;
import com.wangjiegulu.dal.request.util.ExceptionUtil;

/**
 * 请求重试的策略
 */
public class RequestRetryResponseInterceptor implements IResponseRetryInterceptor {
    @Override
    public boolean onResponseRetryIntercept(XRequest request, Integer attemptCount, Throwable defaultError) throws Exception {
        // Retries only network errors, and only while attemptCount is at most the retry count.
        // With a retry count of 2, an attemptCount of 2 retries and 3 stops.
        boolean needRetry = attemptCount <= request.getRetryCount() && ExceptionUtil.isNetworkError(defaultError);
        if(needRetry) {
            Uri requestUri = Uri.parse(request.getUrl());

            // 主域名网络出错时切换到备用域名
            if(TextUtils.equals(requestUri.getHost(), "api.edu.example")) {
                // Only the scheme, the backup host and the path are passed on, so the query part
                // of the URL is not carried into the new URL.
                request.setUrl(WebApi.createUrl(requestUri.getScheme(), "cdn.edu.example", requestUri.getPath()));
            }
        }

        return needRetry;
    }
}
