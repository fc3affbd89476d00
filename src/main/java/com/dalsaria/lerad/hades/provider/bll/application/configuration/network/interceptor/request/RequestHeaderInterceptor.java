/*
 * Adds two fixed headers to every request this interceptor sees, asking for gzip-compressed
 * responses and marking the body as JSON encoded in UTF-8.
 */
package com.dalsaria.lerad.hades.provider.bll.application.configuration.network.interceptor.request;

import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * 向请求中添加请求头
 */

public class RequestHeaderInterceptor implements IRequestInterceptor {

    @Override
    public void onRequestIntercept(XRequest httpRequest) {

        // Gzip压缩
        httpRequest.addHeader("Accept-Encoding", "gzip");
        httpRequest.addHeader("Content-Type", "application/json;charset=utf-8");
    }
}
