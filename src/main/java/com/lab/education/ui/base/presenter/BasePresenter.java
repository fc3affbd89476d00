/*
 * Presenter base that holds its view through a WeakReference, so the presenter does not keep the
 * view alive. It also exposes the application's injection components. The view counts as attached
 * only while the reference still resolves, and when it does not, every open BaseActivity's loading
 * dialog is cancelled.
 */
package com.lab.education.ui.base.presenter;

import android.app.Activity;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.application.EduApplication;
import com.lab.education.inject.component.AppComponent;
import com.lab.education.inject.component.UserComponent;
import com.lab.education.ui.base.BaseActivity;
import com.zenderex.tyrant.util.ActivityUtils;
import com.zenderex.tyrant.util.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class BasePresenter extends RxBasePresenter {
    private WeakReference<Viewer> mViewer;

    /**
     * Assumes the application from Utils.getApp() is an EduApplication, otherwise the cast throws.
     */
    protected UserComponent getUserComponent() {
        return ((EduApplication) Utils.getApp()).getUserComponent();
    }

    protected AppComponent getAppComponent() {
        return ((EduApplication) Utils.getApp()).getAppComponent();
    }

    /**
     * Has a side effect: a failed check also cancels the loading dialogs of all running
     * BaseActivity instances.
     */
    protected boolean isViewAttached() {
        boolean res = mViewer != null && mViewer.get() != null;
        if (!res) {
            List<Activity> list = ActivityUtils.getActivityList();
            for (Activity activity : list) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).cancelLoadingDialog();
                }
            }
        }
        return res;
    }

    protected final void attachView(Viewer viewer) {
        this.mViewer = new WeakReference<>(viewer);
    }

    /**
     * attachView must run first, otherwise mViewer is null and this throws NullPointerException.
     * After the view is collected it returns null.
     */
    public Viewer viewer() {
        return this.mViewer.get();
    }
}
