/*
 * Presenter with no behaviour of its own: the constructor attaches the viewer, binds it, and then
 * asks the user component to inject this instance, in that order.
 */
package com.lab.education.ui.task;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.base.presenter.BasePresenter;

public class TaskPresenter extends BasePresenter implements TaskContract.IPresenter {
    public TaskPresenter(Viewer viewer) {
        attachView(viewer);
        bind(viewer);
        getUserComponent().inject(this);
    }
}
