package com.lab.education.bll.vm;

import android.support.annotation.NonNull;

import com.lab.education.dal.http.pojo.CourseInfo;

public class CourseInfoVm extends VM<CourseInfo> {

    public CourseInfoVm(@NonNull CourseInfo courseInfo) {
        super(courseInfo);
    }
}
