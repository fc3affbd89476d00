/*
 * Reports login success or failure on RxBus2. The constructor is private, so only postSuccess
 * (true) and postError (false) create instances, and the flag has no setter after posting.
 */
package com.lab.education.bll.rxevents;

import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

public class WxLoginStateEvent implements Serializable {
    private boolean isSuccess;

    private WxLoginStateEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public static void postSuccess() {
        RxBus2.get().post(new WxLoginStateEvent(true));
    }

    public static void postError() {
        RxBus2.get().post(new WxLoginStateEvent(false));
    }
}
