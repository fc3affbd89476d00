package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;
import com.lab.education.dal.http.pojo.GrowthValueLegendInfo;
import com.lab.education.dal.http.pojo.TaskInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 每日课程interactor接口
 */
public interface DailyCourseInteractor {
    /**
     * 获取每日课程数据
     */
    Observable<DailyCourseTaskInfo> requestData();

    /**
     * 获取每日课程的success列表
     */
    Observable<List<TaskInfo>> requestTaskData();

    /**
     * 获取小花可成长类型
     */
    Observable<GrowthValueLegendInfo> requestGrowthValueLegend();
}
