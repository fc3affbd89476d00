/*
 * A view/presenter pair for playback: the presenter loads a course's resource list by id and sends
 * it to a viewer that can also close itself.
 */
package com.lab.education.ui.play;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.protocol.IFinishViewer;

import java.util.List;

public interface PlayContract {
    interface IPlayViewer extends IFinishViewer {
        void onRequestVideoList(List<CourseInfo.ResourceBean> videoList);
    }

    interface IPlayPresenter extends Presenter {
        void requestVideoList(String courseId);
    }
}
