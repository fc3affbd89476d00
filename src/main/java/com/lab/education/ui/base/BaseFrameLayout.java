/*
 * FitFrameLayout that acts as an MVP viewer by passing binding, toasts and loading dialogs to a
 * BaseViewerDelegate on the caller's thread. Attaching to a window signals resume and detaching
 * signals pause. Destroy is sent by a lifecycle observer on the host activity when the view's
 * context is a FragmentActivity; for other contexts the owner must call onDestroy itself.
 * finishViewer does nothing.
 */
package com.lab.education.ui.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.mvparchitecture.viewer.ViewerAbstractDelegate;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.ui.base.protocol.IFinishViewer;

public class BaseFrameLayout extends FitFrameLayout implements IFinishViewer {

    private ViewerAbstractDelegate mViewerDelegate;

    public BaseFrameLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Called by each constructor; calling it again replaces the delegate and adds one more destroy
     * observer.
     */
    public void initialize() {
        mViewerDelegate = new BaseViewerDelegate(getContext());

        // Only a context that is itself a FragmentActivity qualifies, so a wrapped context gets no
        // observer; the cast relies on FragmentActivity being a LifecycleOwner.
        if (getContext() instanceof FragmentActivity) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();
            lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
                // Fires on the activity's destroy even if the view has already been detached.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    BaseFrameLayout.this.onDestroy();
                }
            });
        }
    }

    /**
     * Each call builds a new component whose module wraps this view.
     */
    protected ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder()
                .viewerModule(new ViewerModule(this))
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching after a detach resumes the delegate again, so resume and pause can
        // alternate many times.
        mViewerDelegate.onViewerResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mViewerDelegate.onViewerPause();
    }

    public void onDestroy() {
        // Also called by the activity observer; public so owners without a FragmentActivity
        // context can call it.
        mViewerDelegate.onViewerDestroy();
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener onViewerLifecycleListener) {
        return mViewerDelegate.bind(onViewerLifecycleListener);
    }

    @Override
    public Viewer bind(OnViewerDestroyListener onViewerDestroyListener) {
        return mViewerDelegate.bind(onViewerDestroyListener);
    }

    @Nullable
    @Override
    public Context context() {
        return mViewerDelegate.context();
    }

    @Override
    public void showToast(String toast) {
        mViewerDelegate.showToast(toast);
    }

    @Override
    public void showToast(@StringRes int strId) {
        mViewerDelegate.showToast(strId);
    }

    @Override
    public void showLoadingDialog(String msg) {
        mViewerDelegate.showLoadingDialog(msg);
    }

    @Override
    public void showLoadingDialog(@StringRes int strId) {
        mViewerDelegate.showLoadingDialog(strId);
    }

    @Override
    public void cancelLoadingDialog() {
        mViewerDelegate.cancelLoadingDialog();
    }

    /**
     * Left empty: finishing a viewer of this type has no effect.
     */
    @Override
    public void finishViewer() {

    }
}
