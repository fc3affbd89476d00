/*
 * Adapts the special frame layout into an MVP viewer that also accepts finish requests, forwarding
 * each Viewer call to a BaseViewerDelegate. initialize, which all three constructors call, creates
 * the delegate and, inside a FragmentActivity, wires the host's ON_DESTROY to onDestroy, so every
 * construction path is tied to the activity. Window attach and detach map to the delegate's resume
 * and pause, and onDestroy maps to its destroy.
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
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.ui.base.protocol.IFinishViewer;

public class BaseSpecialFrameLayout extends SpecialFrameLayout implements IFinishViewer {

    private ViewerAbstractDelegate mViewerDelegate;

    public BaseSpecialFrameLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseSpecialFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BaseSpecialFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 初始化总入口
     */
    public void initialize() {
        mViewerDelegate = new BaseViewerDelegate(getContext());
        // The FragmentActivity check guards the cast to LifecycleOwner. With any other Context, no
        // observer is added and the owner must call onDestroy itself.
        if ((getContext() instanceof FragmentActivity)) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();
            lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // The call is qualified because an unqualified onDestroy would resolve to the
                    // observer's own method and call itself.
                    BaseSpecialFrameLayout.this.onDestroy();
                }
            });
        }
    }

    protected ViewerComponent getViewerComponent() {
        // Returns a new component on every call, built around this layout as the viewer.
        return DaggerViewerComponent.builder().viewerModule(new ViewerModule(this)).build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume fires on each attach, so moving the layout between parents repeats it.
        mViewerDelegate.onViewerResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mViewerDelegate.onViewerPause();
    }

    /**
     * 当View销毁时,被调用.
     */
    public void onDestroy() {
        // Reached from the host's ON_DESTROY when the observer was registered; otherwise it runs
        // only when called explicitly.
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

    @Override
    public void finishViewer() {

    }
}
