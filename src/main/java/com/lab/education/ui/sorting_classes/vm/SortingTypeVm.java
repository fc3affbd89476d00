/*
 * Wraps one CourseInfo for the course grid, together with a free-type marker that starts as
 * PAID_COURSE and can be replaced through its setter; the holders read course fields through
 * getModel.
 */
package com.lab.education.ui.sorting_classes.vm;

import android.support.annotation.NonNull;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;

public class SortingTypeVm extends VM<CourseInfo> {

    private VideoResourceBeanVm.VideoFreeType videoFreeType = VideoResourceBeanVm.VideoFreeType.PAID_COURSE;

    public SortingTypeVm(@NonNull CourseInfo courseInfo) {
        super(courseInfo);
    }

    public VideoResourceBeanVm.VideoFreeType getVideoFreeType() {
        return videoFreeType;
    }

    public void setVideoFreeType(VideoResourceBeanVm.VideoFreeType videoFreeType) {
        this.videoFreeType = videoFreeType;
    }


}
