// Stand-in for the response interceptor of the dal_request HTTP library (com.wangjiegulu.dal.request).
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * Runs on the converted response; throwing fails the request.
 */
public interface IResponseInterceptor {
    void onResponseIntercept(XRequest request, Object response) throws Throwable;
}
