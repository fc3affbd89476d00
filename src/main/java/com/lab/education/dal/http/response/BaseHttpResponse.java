package com.lab.education.dal.http.response;

import com.lab.education.support.compat.subscriber.RxCompatException;

/**
 * Envelope of every web API answer: {"code": int, "msg": text, "data": payload}. Subclasses bind
 * "data"; code 0 is success, 104 means the token has expired, any other code is a business failure
 * whose msg is meant for the user.
 */
public class BaseHttpResponse {
    public static final int CODE_SUCCESS = 0;

    /**
     * Boxed so that an answer without a code can be told apart from code 0.
     */
    private Integer code;
    private String msg;

    public int getCode(int defaultCode) {
        return code == null ? defaultCode : code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Whether the server reported success; defaultValue answers for an envelope without a code.
     */
    public boolean isBizSucceed(boolean defaultValue) {
        return code == null ? defaultValue : code == CODE_SUCCESS;
    }

    /**
     * The failure as the exception the compat observers receive, keeping code and message.
     */
    public RxCompatException toCompatException() {
        return new RxCompatException(getCode(RxCompatException.CODE_UNKNOWN), msg);
    }
}
