/*
 * Landscape, full-screen, keep-screen-on activity that acts as an MVP viewer by forwarding its
 * lifecycle, listener binding, toasts and loading dialogs to a BaseViewerDelegate created in
 * onCreate. It also owns a page-state manager, created lazily by the initPageState overloads,
 * which all end in the three-argument form. Each initPageState call stores its target, or the
 * activity when the target is null, in object, and the show...Page methods switch only that last
 * target. Those methods use iPageState without a null check, so some initPageState call must come
 * first.
 */
package com.lab.education.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.mvparchitecture.viewer.ViewerAbstractDelegate;
import com.lab.education.impl.IPageState;
import com.lab.education.impl.PageStateManage;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.ui.base.protocol.IViewer;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.gamma.core.LoadService;
import com.noober.background.BackgroundLibrary;

public class BaseActivity extends FragmentActivity implements IViewer {
    /**
     * Set in onCreate; the lifecycle and viewer methods all go through it.
     */
    private ViewerAbstractDelegate viewerDelegate;
    private IPageState iPageState;
    /**
     * Last target given to initPageState, or this activity; null until the first call.
     */
    protected Object object;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate; subclasses override setScreenOrientation to pick another
        // orientation.
        setScreenOrientation();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called ahead of super.onCreate, so it precedes any layout the subclass inflates.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        viewerDelegate = new BaseViewerDelegate(this);
        boolean landscape = false;
        // Only a touch-mode window whose display is wider than tall counts as landscape: 1920x1080
        // in touch mode resets GonScreenAdapter, while 1080x1920, or any size without touch mode,
        // leaves it unchanged.
        if (getWindow().getDecorView().isInTouchMode()) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                landscape = true;
            }
        }
        if (landscape) {//重置屏幕尺寸
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            GonScreenAdapter.getInstance().reset(displayMetrics);
        }
        // The empty inject hook runs last, after the delegate exists.
        inject();
    }

    /**
     * Each call builds a new component whose module wraps this activity.
     */
    protected ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder()
                .viewerModule(new ViewerModule(this))
                .build();
    }

    protected LoadService<Integer> initPageState() {
        return initPageState(this);
    }

    protected LoadService<Integer> initPageState(Object target) {
        return initPageState(target, null);
    }

    protected LoadService<Integer> initPageState(GammaCallback.OnReloadListener onReloadListener) {
        return initPageState(null, onReloadListener);
    }

    protected LoadService<Integer> initPageState(Object target, GammaCallback.OnReloadListener onReloadListener) {
        return initPageState(target, null, onReloadListener);

    }

    /**
     * Creates the manager once and keeps it, so repeated calls register more targets on the same
     * manager; object is overwritten each time and the LoadService for the new target is returned.
     */
    protected LoadService<Integer> initPageState(Object target, Gamma gamma, GammaCallback.OnReloadListener onReloadListener) {
        if (iPageState == null) {
            iPageState = new PageStateManage();
        }
        if (target == null)
            object = this;
        else
            object = target;
        return iPageState.addLoadPage(object, gamma, onReloadListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewerDelegate.onViewerResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewerDelegate.onViewerPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewerDelegate.onViewerDestroy();
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener onViewerLifecycleListener) {
        return viewerDelegate.bind(onViewerLifecycleListener);
    }

    @Override
    public Viewer bind(OnViewerDestroyListener onViewerDestroyListener) {
        return viewerDelegate.bind(onViewerDestroyListener);
    }

    @Nullable
    @Override
    public Context context() {
        return viewerDelegate.context();
    }

    @Override
    public void showToast(String toast) {
        // Toast and loading-dialog calls are posted to the UI thread so presenters may call them
        // from any thread.
        runOnUiThread(() -> viewerDelegate.showToast(toast));
    }

    @Override
    public void showToast(@StringRes int strId) {
        runOnUiThread(() -> viewerDelegate.showToast(strId));
    }

    @Override
    public void showLoadingDialog(String msg) {
        runOnUiThread(() -> viewerDelegate.showLoadingDialog(msg));
    }

    @Override
    public void showLoadingDialog(@StringRes int strId) {
        runOnUiThread(() -> viewerDelegate.showLoadingDialog(strId));
    }

    /**
     * Null until some initPageState call has run.
     */
    public IPageState getPageState() {
        return iPageState;
    }

    @Override
    public void cancelLoadingDialog() {
        runOnUiThread(() -> viewerDelegate.cancelLoadingDialog());
    }

    /**
     * Acts on object, so after initPageState(a) then initPageState(b) only b changes state.
     */
    @Override
    public void showSuccessPage() {
        iPageState.showSuccess(object);
    }

    @Override
    public void showErrorPage() {
        iPageState.showError(object);
    }

    @Override
    public void showEmptyPage() {
        iPageState.showEmpty(object);
    }

    @Override
    public void showLoadingPage() {
        iPageState.showLoading(object);
    }

    @Override
    public void showPage(Class<? extends GammaCallback> page) {
        iPageState.showPage(object, page);
    }

    @Override
    public void finishViewer() {
        finish();
    }

    /**
     * Default used by onCreate before any window setup.
     */
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Empty by default; subclasses override it.
     */
    protected void inject() {
    }

}
