/*
 * Carries a collected or not-collected flag for audio over RxBus2. postCancelCollect posts false
 * and postCollec posts true, and subscribers read the flag through isCollect.
 */
package com.lab.education.bll.rxevents;

import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

/**
 * 音频收藏事件
 */
public class AudioCollectEvent implements Serializable {
    private boolean isCollect;

    public AudioCollectEvent(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public static void postCancelCollect() {
        RxBus2.get().post(new AudioCollectEvent(false));
    }

    public static void postCollec() {
        RxBus2.get().post(new AudioCollectEvent(true));
    }
}
