/*
 * Pairs an empty viewer interface with an empty presenter interface, adding no methods to either
 * base.
 */
package com.lab.education.ui.task;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.ui.base.protocol.IViewer;

public interface TaskContract {

    interface IView extends IViewer {
    }

    interface IPresenter extends Presenter {
    }
}
