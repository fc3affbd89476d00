/*
 * Carries a collected or not-collected flag for teaching material over RxBus2. postCancelCollect
 * posts false and postCollec posts true, and subscribers check the flag with isCollect.
 */
package com.lab.education.bll.rxevents;

import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

/**
 * 教材收藏事件
 */
public class ResourceCollectEvent implements Serializable {
    private boolean isCollect;

    public ResourceCollectEvent(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public static void postCancelCollect() {
        RxBus2.get().post(new ResourceCollectEvent(false));
    }

    public static void postCollec() {
        RxBus2.get().post(new ResourceCollectEvent(true));
    }
}
