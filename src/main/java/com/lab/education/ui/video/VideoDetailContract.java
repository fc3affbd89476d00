/*
 * Declares the video detail screen's viewer callbacks and presenter requests. The viewer receives
 * the resource list together with a User, the course info, and the collect and cancel outcomes as
 * booleans. Presenter methods that take an XFunc argument are given a function to call back with
 * their result.
 */
package com.lab.education.ui.video;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;

import java.util.List;

public interface VideoDetailContract {

    /**
     * The qualified name is needed because this nested type is itself called IViewer and extends
     * the base interface of the same name.
     */
    public interface IViewer extends com.lab.education.ui.base.protocol.IViewer {
        void onRequestResourceList(List<VideoResourceBeanVm> videoList, User user);

        void onRequestCourseInfo(CourseInfo courseInfo);

        void onRequestCollect(boolean isSuccess);

        void onRequestCancelCollect(boolean isSuccess);
    }

    public interface IPresenter extends Presenter {
        void requestVideoUrl(String resourceid, String scheduled_courseid, XFunc1<String> xFunc1);

        void requestCurrentTime(XFunc1<Long> serviceCurrentTime);

        void requestSavePlayMode(boolean isCusMode, XFunc0 success);

        void requestPlayMode(XFunc1<Boolean> xFunc1);

        void requestCourseInfo(String course_id, User user);

        void requestCollect(String scheduled_courseid, String direction);

        void requestCancelCollection(String id);
    }
}
