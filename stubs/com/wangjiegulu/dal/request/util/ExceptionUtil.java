// Stand-in for the exception helper of the dal_request HTTP library (com.wangjiegulu.dal.request.util).
package com.wangjiegulu.dal.request.util;

import java.io.IOException;

public class ExceptionUtil {
    private ExceptionUtil() {
    }

    /**
     * True for a transport failure (unknown host, refused, timeout, reset, TLS), which the client reports as
     * an IOException. HTTP error statuses and conversion errors are not network errors.
     */
    public static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof IOException;
    }
}
