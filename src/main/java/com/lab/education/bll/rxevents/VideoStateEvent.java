/*
 * Posts the video playback state on RxBus2 as a stop flag. postStart sends false and postStop
 * sends true, so a start arrives with isStop() returning false.
 */
package com.lab.education.bll.rxevents;

import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

/**
 * 视频播放状态事件
 */

public class VideoStateEvent implements Serializable {
    private boolean isStop;

    public VideoStateEvent(boolean isStop) {
        this.isStop = isStop;
    }

    public boolean isStop() {
        return isStop;
    }


    public static void postStart() {
        RxBus2.get().post(new VideoStateEvent(false));
    }

    public static void postStop() {
        RxBus2.get().post(new VideoStateEvent(true));
    }
}
