/*
 * Holds no data, so the event type alone is the signal. post sends a new instance on RxBus2.
 */
package com.lab.education.bll.rxevents;

import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

/**
 * 成长值发生变化事件
 */
public class GrowthValueChangeEvent implements Serializable {

    public static void post() {
        RxBus2.get().post(new GrowthValueChangeEvent());
    }
}
