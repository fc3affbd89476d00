/*
 * Defines the presenter and viewer pair for the playback-record screen: the viewer asks the
 * presenter to list, upload or delete records, and the presenter reports back through the matching
 * onRequest callbacks.
 */
package com.lab.education.ui.record;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.protocol.IViewer;

import java.util.List;

public interface RecordContract {
    interface IRecordPresenter extends Presenter {
        //查询播放记录列表
        void requestRecordList();

        //上传记录
        void requestUploadRecord(String sectionid, String sectiontype,String position,String duration);

        //删除某一条视频播放记录
        void requestDeleteVideoRecord(String courseId, String coursetype);

        //删除某一条音频播放记录
        void requestDeleteAudioRecord(String courseId, String coursetype);

        //删除全部播放记录
        void requestDeleteAllRecord();
    }

    interface IRecordViewer extends IViewer {
        //查询播放记录列表
        void onRequestRecordList(List<CourseInfo> list);

        //上传记录
        void onRequestUploadRecord();

        //删除播放记录
        void onRequestDeleteRecord(String id, String coursetype, Boolean b);

    }
}
