package com.lab.education.ui.video.vm;

import android.support.annotation.NonNull;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.video.IPlayVideoData;

/**
 * One video of a course in the detail list, with the free type VideoFreeTypeUtil gave it for the
 * current user. Also the play data the player menu lists.
 */
public class VideoResourceBeanVm extends VM<CourseInfo.ResourceBean> implements IPlayVideoData {

    /**
     * How a resource may be played: PAID_COURSE needs membership, the others play.
     */
    public enum VideoFreeType {
        PAID_COURSE,
        VIP_FREE_COURSE,
        MINUTES_FREE_COURSE,
        LIMIT_TIME_FREE_COURSE,
        PART_FREE_COURSE,
        FREE_COURSE
    }

    private VideoFreeType videoFreeType = VideoFreeType.PAID_COURSE;

    public VideoResourceBeanVm(@NonNull CourseInfo.ResourceBean model) {
        super(model);
    }

    @Override
    public VideoFreeType getVideoFreeType() {
        return videoFreeType;
    }

    public void setVideoFreeType(VideoFreeType videoFreeType) {
        this.videoFreeType = videoFreeType;
    }

    @Override
    public String getResourceid() {
        return getModel().getResourceid();
    }

    /**
     * A course resource belongs to no daily schedule.
     */
    @Override
    public String getScheduled_courseid() {
        return null;
    }

    @Override
    public String getTitle() {
        return getModel().getTitle();
    }

    @Override
    public String getPlayurl() {
        return getModel().getPlayurl();
    }

    @Override
    public String getCoverpic() {
        return getModel().getCoverpic();
    }
}
