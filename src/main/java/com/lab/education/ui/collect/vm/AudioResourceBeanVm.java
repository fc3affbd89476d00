/*
 * Wraps a course resource as a view model and adds the id of its course, which must be set
 * separately after construction.
 */
package com.lab.education.ui.collect.vm;

import android.support.annotation.NonNull;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.CourseInfo;

public class AudioResourceBeanVm extends VM<CourseInfo.ResourceBean> {
    private String courseId;

    public AudioResourceBeanVm(@NonNull CourseInfo.ResourceBean resourceBean) {
        super(resourceBean);
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
