// Stand-in for the retry interceptor of the dal_request HTTP library (com.wangjiegulu.dal.request).
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * Asked after a failed attempt (attemptCount starts at 1); returns true to send the request again.
 */
public interface IResponseRetryInterceptor {
    boolean onResponseRetryIntercept(XRequest request, Integer attemptCount, Throwable defaultError) throws Exception;
}
