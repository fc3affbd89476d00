/*
 * Gives a fit-sizing relative layout the MVP Viewer role by forwarding every Viewer method to a
 * BaseViewerDelegate made during construction. Attaching to and detaching from a window drive the
 * delegate's resume and pause. Unlike the sibling layouts, nothing here watches a host lifecycle,
 * so whoever owns the view must call onDestroy to send the delegate its destroy event.
 */
package com.lab.education.ui.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.mvparchitecture.viewer.ViewerAbstractDelegate;
import com.lab.education.control.layout.FitRelativeLayout;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;

public class BaseRelativeLayout extends FitRelativeLayout implements Viewer {

    private ViewerAbstractDelegate mViewerDelegate;

    public BaseRelativeLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 初始化总入口
     */
    public void initialize() {
        // Every constructor ends here, so the delegate exists before any Viewer call or window
        // attach can reach it.
        mViewerDelegate = new BaseViewerDelegate(getContext());
        initLayerType();
    }

    /**
     * 初始化Layer
     */
    protected void initLayerType() {
        // Only API levels up to 17 get a software layer. For example, SDK_INT 17 fails the check
        // and sets the layer, while SDK_INT 18 returns early.
        if (Build.VERSION.SDK_INT > 17) return;
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }

    protected ViewerComponent getViewerComponent() {
        // Builds a fresh component on every call, with a module that wraps this view as the
        // Viewer.
        return DaggerViewerComponent.builder().viewerModule(new ViewerModule(this)).build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mViewerDelegate.onViewerResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pause follows the superclass detach. A later re-attach calls resume again, so the pair
        // may repeat for one view.
        mViewerDelegate.onViewerPause();
    }

    /**
     * 当View销毁时,被调用.
     */
    public void onDestroy() {
        mViewerDelegate.onViewerDestroy();
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener listener) {
        return mViewerDelegate.bind(listener);
    }

    @Override
    public Viewer bind(OnViewerDestroyListener listener) {
        return mViewerDelegate.bind(listener);
    }

    @Nullable
    @Override
    public Context context() {
        return mViewerDelegate.context();
    }

    @Override
    public void showToast(String message) {
        mViewerDelegate.showToast(message);
    }

    @Override
    public void showToast(@StringRes int id) {
        mViewerDelegate.showToast(id);
    }

    @Override
    public void showLoadingDialog(String message) {
        mViewerDelegate.showLoadingDialog(message);
    }

    @Override
    public void showLoadingDialog(@StringRes int resId) {
        mViewerDelegate.showLoadingDialog(resId);
    }

    @Override
    public void cancelLoadingDialog() {
        mViewerDelegate.cancelLoadingDialog();
    }
}
