/*
 * View model that wraps a CourseInfo and adds a null-safe check of its collect flag.
 */
package com.lab.education.bll.vm;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lab.education.dal.http.pojo.CourseInfo;

public class CourseInfoVm extends VM<CourseInfo> {

    public CourseInfoVm(@NonNull CourseInfo courseInfo) {
        super(courseInfo);
    }

    /** Whether the course is in the user's collection (iscollect "1"). */
    public static boolean isCollect(CourseInfo courseInfo) {
        // A null course is not collected; any other flag value, including null, also counts as not
        // collected.
        return courseInfo != null && TextUtils.equals(courseInfo.getIscollect(), "1");
    }
}
