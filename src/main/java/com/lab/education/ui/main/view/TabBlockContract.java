/*
 * Pairs the tab strip view with its presenter: requestTabListData asks for the tab list, and the
 * view gets either the finished list of MainTabVm items or a single error callback.
 */
package com.lab.education.ui.main.view;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.main.vm.MainTabVm;

import java.util.List;

/**
 * FileName:TabBlockContract
 * Describe:tabBlockView
 */
public interface TabBlockContract {

    interface ITabBlockView extends Viewer{

        /**
         * 展示页面 Tab数据请求成功
         * @param list
         */
        void onRequestTabData(List<MainTabVm> list);


        /**
         * 请求数据失败
         */
        void onRequestViewError();

    }

    interface ITabBlockPresenter extends Presenter{
        /**
         * 请求 Tab数据
         */
        void requestTabListData();

    }
}
