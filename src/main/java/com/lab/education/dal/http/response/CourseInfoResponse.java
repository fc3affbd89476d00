/*
 * Wraps a single CourseInfo taken from the reply's "data" object; because the class implements
 * Serializable, CourseInfo must also be serializable for Java serialization to succeed.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.CourseInfo;

import java.io.Serializable;

public class CourseInfoResponse extends BaseHttpResponse implements Serializable {
    @SerializedName("data")
    CourseInfo courseInfo;

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }
}
