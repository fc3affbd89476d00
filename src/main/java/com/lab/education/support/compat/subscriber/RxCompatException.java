package com.lab.education.support.compat.subscriber;

/**
 * An error that reaches a compat observer: a business failure from the server keeps its code and
 * message, any other error gets {@link #CODE_UNKNOWN}.
 */
public class RxCompatException extends Exception {
    public static final int CODE_UNKNOWN = -1;

    private final int code;

    public RxCompatException(int code, String message) {
        super(message == null ? "" : message);
        this.code = code;
    }

    public RxCompatException(Throwable cause) {
        super(cause.getMessage() == null ? "" : cause.getMessage(), cause);
        this.code = CODE_UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    public static RxCompatException from(Throwable throwable) {
        return throwable instanceof RxCompatException ? (RxCompatException) throwable : new RxCompatException(throwable);
    }
}
