/*
 * Pairs the legend view and presenter: requestData starts a load, and its result is delivered
 * through onRequestData as a GrowthValueLegendInfo.
 */
package com.lab.education.ui.daily_course;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.GrowthValueLegendInfo;
import com.lab.education.ui.base.protocol.IViewer;

public interface GrowthValueLegendContract {

    interface IView extends IViewer {
        void onRequestData(GrowthValueLegendInfo info);
    }

    interface IPresenter extends Presenter {
        void requestData();
    }
}
