/*
 * Carries one countdown value in milliseconds, fixed at construction. It has no posting helper, so
 * a sender must construct it directly.
 */
package com.lab.education.bll.rxevents;

import java.io.Serializable;

public class LockScreenCountdownEvent implements Serializable{
    private long millisecond;

    public LockScreenCountdownEvent(long millisecond) {
        this.millisecond = millisecond;
    }

    public long getMillisecond() {
        return millisecond;
    }
}
