/*
 * Asks for gzip-encoded responses and declares a JSON body in UTF-8 on every request.
 */
package com.lab.education.dal.application.network.request;

import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * 添加 header 信息
 */
public class RequestHeaderInterceptor implements IRequestInterceptor {
    /**
     * Registered first among the request interceptors in DalApplication.
     */
    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("Content-Type","application/json;charset=utf-8");
    }
}
