/*
 * Reports payment success or failure on RxBus2. The private constructor means only postSuccess
 * (true) and postError (false) build instances, and nothing changes the flag once it is posted.
 */
package com.lab.education.bll.rxevents;

import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

/**
 * 微信支付状态事件
 */
public class WxPayStateEvent implements Serializable {
    private boolean isSuccess;

    private WxPayStateEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }


    public static void postSuccess() {
        RxBus2.get().post(new WxPayStateEvent(true));
    }

    public static void postError() {
        RxBus2.get().post(new WxPayStateEvent(false));
    }
}
