package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.TaskInfo;
import com.lab.education.dal.http.pojo.TaskSubmissionInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description Http请求接口
 */
public interface HttpInteractor {

    /**
     * 请求作业列表
     *
     * @param courseId 课程id
     */
    Observable<List<TaskInfo>> requestTaskData(String courseId);

    /**
     * 提交作业
     *
     * @param courseId 课程id
     * @param type     作业id
     */
    Observable<TaskSubmissionInfo> requestTaskTypeData(String courseId, String type);
}
