/*
 * Linear layout acting as an MVP viewer through IFinishViewer, forwarding each Viewer call to a
 * BaseViewerDelegate. Attaching to and detaching from the window resume and pause the delegate.
 * When the layout is built with attributes inside a FragmentActivity, that activity's ON_DESTROY
 * destroys the delegate. finishViewer does nothing in this class.
 */
package com.lab.education.control.layout;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.mvparchitecture.viewer.ViewerAbstractDelegate;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.ui.base.BaseViewerDelegate;
import com.lab.education.ui.base.protocol.IFinishViewer;

public class BaseLinearLayout extends FitLinearLayout implements IFinishViewer {
    // 生命周期代理类
    private ViewerAbstractDelegate mViewerDelegate;

    /**
     * This constructor registers no destroy observer, so a layout created this way reaches
     * onViewerDestroy only through an explicit onDestroy call.
     */
    public BaseLinearLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
        // FragmentActivity is a LifecycleOwner in the support library, which makes the cast hold;
        // any other LifecycleOwner context gets no observer here.
        if (context instanceof FragmentActivity) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    BaseLinearLayout.this.onDestroy();
                }
            });
        }
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
        // The three-argument constructor does not chain to the two-argument one, so the same
        // destroy hook is registered again here.
        if (context instanceof FragmentActivity) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    BaseLinearLayout.this.onDestroy();
                }
            });
        }
    }

    public void initialize() {
        mViewerDelegate = new BaseViewerDelegate(getContext());
        initLayerType();
    }

    /**
     * API 17 and below draw in software, for example API 16; API 21 keeps the default layer.
     */
    protected void initLayerType() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    protected ViewerComponent getViewerComponent() {
        // Each call builds a new component bound to this layout; nothing is cached.
        return DaggerViewerComponent.builder().viewerModule(new ViewerModule(this)).build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume and pause follow window attachment rather than the activity lifecycle, so they
        // can run several times before destroy.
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
    public Viewer bind(OnViewerLifecycleListener viewerLifecycleListener) {
        return mViewerDelegate.bind(viewerLifecycleListener);
    }

    @Override
    public Viewer bind(OnViewerDestroyListener viewerLifecycleListener) {
        return mViewerDelegate.bind(viewerLifecycleListener);
    }

    @Override
    @Nullable
    public Context context() {
        return mViewerDelegate.context();
    }

    @Override
    public void showToast(String message) {
        mViewerDelegate.showToast(message);
    }

    @Override
    public void showToast(int resId) {
        mViewerDelegate.showToast(resId);
    }

    @Override
    public void showLoadingDialog(String message) {
        mViewerDelegate.showLoadingDialog(message);
    }

    @Override
    public void showLoadingDialog(int resId) {
        mViewerDelegate.showLoadingDialog(resId);
    }

    @Override
    public void cancelLoadingDialog() {
        mViewerDelegate.cancelLoadingDialog();
    }

    /**
     * Does nothing in this class; a subclass that needs to close itself overrides it.
     */
    @Override
    public void finishViewer() {

    }
}
