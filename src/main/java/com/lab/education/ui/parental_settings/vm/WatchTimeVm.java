/*
 * A watch-time choice: a label plus a duration in milliseconds, with a shared static list of
 * preset choices built once when the class loads.
 */
package com.lab.education.ui.parental_settings.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WatchTimeVm implements Serializable {
    private String timeDescription;
    private long time;

    /**
     * There are six entries, and the first and last are blank with 0 ms. The times are in
     * milliseconds: 900 * 1000 = 900,000 ms, which is 15 minutes. The largest, 5,400,000, still
     * fits in int arithmetic.
     */
    public static final List<WatchTimeVm> watchTimeVms = new ArrayList<>();

    static {
        watchTimeVms.add(new WatchTimeVm(" ", 0));
        watchTimeVms.add(new WatchTimeVm("15分钟", 900 * 1000));
        watchTimeVms.add(new WatchTimeVm("30分钟", 1800 * 1000));
        watchTimeVms.add(new WatchTimeVm("45分钟", 2700 * 1000));
        watchTimeVms.add(new WatchTimeVm("90分钟", 5400 * 1000));
        watchTimeVms.add(new WatchTimeVm(" ", 0));
    }

    public WatchTimeVm(String timeDescription, long time) {
        this.timeDescription = timeDescription;
        this.time = time;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

    public void setTimeDescription(String timeDescription) {
        this.timeDescription = timeDescription;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
