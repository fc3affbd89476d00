/*
 * Throwable carrying only a caller-given message; the description strings and the integer codes 1
 * and 2 are constants, and the constructor stores no code.
 */
package com.lab.education.application.configuration.vip;

public class VipResult extends Throwable {

    public static final String PAYMENT_SUCCESSFUL_DESCRIPTION = "支付成功";

    public static final String PAYMENT_CANCEL_DESCRIPTION = "支付取消";

    public static final int PAYMENT_FAILED = 1;

    public static final int PAYMENT_CANCEL = 2;

    public static final String PAYMENT_FAILED_DESCRIPTION = "支付失败";

    public VipResult(String message) {
        super(message);
    }
}
