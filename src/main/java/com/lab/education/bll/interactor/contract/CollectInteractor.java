package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.CourseInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description 我的收藏Interactor接口
 */
public interface CollectInteractor {

    /**
     * 获取收藏列表
     *
     * @param type 收藏类型
     */
    Observable<List<CourseInfo>> requestCollectList(String type);

    /**
     * 上传视频收藏
     *
     * @param courseid 课程ID
     * @return 上传是否成功
     */
    Observable<Boolean> requestUploadVideoCollect(String courseid);

    /**
     * 上传音频课收藏
     *
     * @param courseid 课程ID
     * @return 上传是否成功
     */
    Observable<Boolean> requestUploadAudioCourseCollect(String courseid);

    /**
     * 上传音频资源收藏
     *
     * @param courseid   课程ID
     * @param resourceid 音频资源ID
     * @return 上传是否成功
     */
    Observable<Boolean> requestUploadAudioResourceCollect(String courseid, String resourceid);

    /**
     * 删除全部视频收藏
     *
     * @return 删除是否成功
     */
    Observable<Boolean> requestDelectAllVideoCollect();

    /**
     * 删除全部音频课收藏
     *
     * @return 删除是否成功
     */
    Observable<Boolean> requestDelectAllAudioCollect();

    /**
     * 删除全部音频课资源收藏
     *
     * @return 删除是否成功
     */
    Observable<Boolean> requestDelectAllResourceCollect();

    /**
     * 删除单个视频收藏
     *
     * @param courseid 课程ID
     * @return 删除是否成功
     */
    Observable<Boolean> requesetDelectVideoCollect(String courseid);

    /**
     * 删除单个音频课程收藏
     *
     * @param courseid 课程ID
     * @return 删除是否成功
     */
    Observable<Boolean> requestDelectAudioCollect(String courseid);

    /**
     * 删除单个音频课程资源收藏
     *
     * @param courseid   课程ID
     * @param resourceid 音频资源ID
     * @return 删除是否成功
     */
    Observable<Boolean> requestDelectResourceCollect(String courseid, String resourceid);

}
