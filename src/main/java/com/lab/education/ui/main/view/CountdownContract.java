/*
 * Defines the countdown contract: the presenter's requestTime starts fetching the time, and the
 * view receives each formatted time string through onRequestTimePerSecond.
 */
package com.lab.education.ui.main.view;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

/**
 * FileName:CountdownContract
 * Describe:倒计时协议接口
 */
public interface CountdownContract {

    interface IView extends Viewer{

        void onRequestTimePerSecond(String time);
    }

    interface IPresenter extends Presenter {

        void requestTime();

    }
}
