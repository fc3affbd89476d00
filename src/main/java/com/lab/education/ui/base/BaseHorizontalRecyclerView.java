/*
 * FitHorizontalRecyclerView that acts as an MVP viewer through a BaseViewerDelegate, with binding,
 * toasts and loading dialogs passed on the caller's thread. Every constructor chains to the
 * three-argument one. That constructor creates the delegate, picks the layer type and then
 * registers a destroy observer when the context is a LifecycleOwner. Window attach and detach map
 * to resume and pause.
 */
package com.lab.education.ui.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.mvparchitecture.viewer.ViewerAbstractDelegate;
import com.lab.education.control.view.FitHorizontalRecyclerView;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;

public class BaseHorizontalRecyclerView extends FitHorizontalRecyclerView implements Viewer {

    private ViewerAbstractDelegate mViewerDelegate;

    public BaseHorizontalRecyclerView(Context context) {
        // Both shorter constructors chain down with null attributes and a zero style attribute.
        this(context, null);
    }

    public BaseHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();

        // Tests LifecycleOwner directly, so any lifecycle-owning context qualifies; for others the
        // owner must call onDestroy itself.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
                // Sends destroy to the delegate when the owner is destroyed, even if the view is
                // detached.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    BaseHorizontalRecyclerView.this.onDestroy();
                }
            });
        }

    }

    public void initialize() {
        // Public; called once from the constructor, and a second call would replace the delegate.
        mViewerDelegate = new BaseViewerDelegate(getContext());
        initLayerType();
    }

    protected void initLayerType() {
        // Software layers on API 17 and below: on API 16 the view draws in software, while on API
        // 18 the layer type is left unchanged.
        if (Build.VERSION.SDK_INT <= 17) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    protected ViewerComponent getViewerComponent() {
        // Each call builds a new component whose module wraps this view.
        return DaggerViewerComponent.builder()
                .viewerModule(new ViewerModule(this))
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach resumes and every detach pauses, so the pair can repeat while the view is
        // reused.
        mViewerDelegate.onViewerResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mViewerDelegate.onViewerPause();
    }

    public void onDestroy() {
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
}
