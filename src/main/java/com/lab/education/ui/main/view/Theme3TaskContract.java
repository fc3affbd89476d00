/*
 * requestTaskData on the presenter leads to onRequestTaskInfo on the view, which gets a single
 * task.
 */
package com.lab.education.ui.main.view;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.dal.http.pojo.TaskInfo;

public interface Theme3TaskContract {
    interface IView extends Viewer {

        void onRequestTaskInfo(TaskInfo taskInfo);
    }

    interface IPresenter extends Presenter {
        void requestTaskData();
    }
}
