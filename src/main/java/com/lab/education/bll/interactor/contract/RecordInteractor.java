package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.CourseInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description 学习记录Interactor接口
 */
public interface RecordInteractor {

    /**
     * 获取学习记录列表
     */
    Observable<List<CourseInfo>> requestRecordList();

    /**
     * 上传学习记录
     *
     * @param paid         专辑ID
     * @param pagetype     页面类型
     * @param coursetype   课程类型
     * @param resourcetype 资源类型
     * @return 上传是否成功
     */
    Observable<Boolean> requestUploadRecord(String paid, String pagetype,
                                            String coursetype, String resourcetype);

    /**
     * 删除全部学习记录
     *
     * @return 删除是否成功
     */
    Observable<Boolean> requestDeleteAllRecord();

    /**
     * 删除单个视频记录
     *
     * @param paid 专辑ID
     * @return 删除是否成功
     */
    Observable<Boolean> requestDeleteVideoRecord(String paid);

    /**
     * 删除单个音频记录
     *
     * @param paid 专辑ID
     * @return 删除是否成功
     */
    Observable<Boolean> requestDeleteAudioRecord(String paid);

}
