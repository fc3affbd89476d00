/*
 * Turns a fit-sizing linear layout into an MVP viewer that also accepts finish requests, sending
 * every Viewer call to a BaseViewerDelegate created in initialize. Window attach and detach drive
 * the delegate's resume and pause, and onDestroy drives its destroy, so the delegate follows this
 * view rather than a whole screen. When built through the three-argument constructor inside a
 * FragmentActivity, the view also receives the activity's ON_DESTROY. getViewerComponent builds a
 * Dagger component around the view for presenters.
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
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.mvparchitecture.viewer.ViewerAbstractDelegate;
import com.lab.education.control.layout.FitLinearLayout;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.ui.base.protocol.IFinishViewer;

public class BaseLinearLayout extends FitLinearLayout implements IFinishViewer {

    private ViewerAbstractDelegate mViewerDelegate;

    public BaseLinearLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();

        // Only this constructor hooks the host lifecycle. With the other two constructors, or with
        // a context that is not a FragmentActivity, the owner has to call onDestroy itself. The
        // instanceof check guards the cast to LifecycleOwner.
        if ((context instanceof FragmentActivity)) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // The call is qualified because an unqualified onDestroy here would call the
                    // observer's own method again.
                    BaseLinearLayout.this.onDestroy();
                }
            });
        }
    }

    /**
     * 初始化总入口
     */
    public void initialize() {
        mViewerDelegate = new BaseViewerDelegate(getContext());
        // Because this runs from the constructors, a subclass override executes before that
        // subclass's field initializers have run.
        initLayerType();
    }

    /**
     * 初始化Layer
     */
    protected void initLayerType() {
        // Software layers apply only up to API 17. For example, SDK_INT 16 fails the check and
        // sets the layer, while SDK_INT 19 returns early.
        if (Build.VERSION.SDK_INT > 17) return;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    protected ViewerComponent getViewerComponent() {
        // A new component is built on every call, and nothing here caches it.
        return DaggerViewerComponent.builder().viewerModule(new ViewerModule(this)).build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach can repeat when a parent removes and re-adds the view, so resume and
        // pause may fire many times before destroy.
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
