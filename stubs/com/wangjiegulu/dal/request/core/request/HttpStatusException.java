// Stand-in for the HTTP status error of the dal_request HTTP library (com.wangjiegulu.dal.request).
package com.wangjiegulu.dal.request.core.request;

/**
 * The server answered with a status outside 2xx.
 */
public class HttpStatusException extends Exception {
    private final int code;

    public HttpStatusException(int code, String url) {
        super("HTTP " + code + " for " + url);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
