/*
 * Result codes and their Chinese descriptions passed to payment callbacks; success is -1, the same
 * number as Activity.RESULT_OK, while the other outcomes count up from 1.
 */
package com.zenderex.jumpbridge;

public class PayCallbackCode {

    public final static String PAYMENT_SUCCESSFUL_DESCRIPTION = "支付成功";
    public final static int PAYMENT_SUCCESSFUL = -1;

    public final static String PAYMENT_FAILED_DESCRIPTION = "支付失败";
    public final static int PAYMENT_FAILED = 1;

    public final static String PAYMENT_CANCEL_DESCRIPTION = "支付取消";
    public final static int PAYMENT_CANCEL = 2;

    public final static String PAYMENT_DEVICE_DOES_NOT_SUPPORT_DESCRIPTION = "当前设备不支持";
    public final static int PAYMENT_DEVICE_DOES_NOT_SUPPORT = 3;

}
