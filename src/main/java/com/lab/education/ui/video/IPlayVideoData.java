/*
 * Describes a playable video by its ids, title, play URL, cover and free type, and extends
 * Serializable so implementations can be serialized.
 */
package com.lab.education.ui.video;

import com.lab.education.ui.video.vm.VideoResourceBeanVm;

import java.io.Serializable;

public interface IPlayVideoData extends Serializable {

    String getResourceid();

    String getScheduled_courseid();

    String getTitle();

    String getPlayurl();

    String getCoverpic();

    VideoResourceBeanVm.VideoFreeType getVideoFreeType();
}
