/*
 * Pairs the growth-value view and presenter: requestData starts a load, and the result comes back
 * through onRequestTaskData as one TaskVm.
 */
package com.lab.education.ui.daily_course;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.ui.base.protocol.IViewer;
import com.lab.education.ui.daily_course.vm.TaskVm;

public interface GrowthValueContract {

    interface IView extends IViewer {
        void onRequestTaskData(TaskVm taskInfos);
    }

    interface IPresenter extends Presenter {
        void requestData();
    }
}
