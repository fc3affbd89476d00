package com.lab.education.bll.rxevents;

import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

/**
 * 统计事件: carries the id of a counted event to MainActivity, which reports it.
 */
public class StatisticsEvent implements Serializable {
    private final String event;

    public StatisticsEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    public static void post(String event) {
        RxBus2.get().post(new StatisticsEvent(event));
    }
}
