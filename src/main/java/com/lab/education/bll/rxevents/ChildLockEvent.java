/*
 * Posts a child lock state on RxBus2, where poseLocking sends true and poseUnlock sends false.
 * Subscribers read the state with isLocking. The flag has no setter, so it stays as built.
 */
package com.lab.education.bll.rxevents;

import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

/**
 * 儿童锁事件
 */
public class ChildLockEvent implements Serializable {
    private boolean locking;

    public boolean isLocking() {
        return locking;
    }

    public ChildLockEvent(boolean locking) {
        this.locking = locking;
    }

    public static void poseLocking() {
        RxBus2.get().post(new ChildLockEvent(true));
    }

    public static void poseUnlock() {
        RxBus2.get().post(new ChildLockEvent(false));
    }
}
