/*
 * Declares three Observable lookups: a course by id, the current online time as a Long, and a
 * resource address resolved from a path and key id.
 */
package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.CourseInfo;

import io.reactivex.Observable;

public interface CourseInfoInteractor {

    /**
     * 请求课程数据
     *
     * @return Observable<CourseInfo>
     */
    Observable<CourseInfo> requestCourseInfo(String courseId);

    /**
     * 获取当前上线时间
     *
     * @return Observable<Long>
     */
    Observable<Long> requestCurrentTime();

    /**
     * 获取资源地址
     */
    Observable<String> requestVideoUrl(String path, String keyId);
}
