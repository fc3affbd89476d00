package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.AlbumInfo;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description 课表列表接口类
 */
public interface CurriculumScheduleListInteractor {
    /**
     * 根据课表Id得到列表
     *
     * @param courseId 课表Id
     * @return 课表列表
     */
    Observable<List<CurriculumScheduleInfo>> requestCurriculumList(String courseId);

    /**
     * 根据专辑Id获取列表
     *
     * @param album 专辑Id
     * @return 专辑列表
     */
    Observable<AlbumInfo> requestCurriculumAlbumList(String album);
}
