// Stand-in for the request interceptor of the dal_request HTTP library (com.wangjiegulu.dal.request).
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * Runs before a request is sent; it may change the url, parameters and headers.
 */
public interface IRequestInterceptor {
    void onRequestIntercept(XRequest request) throws Throwable;
}
