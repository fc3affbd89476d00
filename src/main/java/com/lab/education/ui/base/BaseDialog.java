/*
 * Full-screen dialog that acts as an MVP viewer through a BaseViewerDelegate built in each
 * constructor from the dialog's context. Showing the dialog signals resume to the delegate and
 * dismissing it signals pause, so the pair can repeat. Destroy is sent only when the owner calls
 * onDestroy. Viewer calls pass to the delegate on the caller's thread, and onCreate ends with the
 * empty inject hook.
 */
package com.lab.education.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.mvparchitecture.viewer.ViewerAbstractDelegate;
import com.lab.education.R;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.ui.user.UserContract;

public class BaseDialog extends Dialog implements Viewer, UserContract.IUserViewer {

    private ViewerAbstractDelegate mViewerDelegate;

    public BaseDialog(Context context) {
        // Uses the BaseDialog theme from resources.
        super(context, R.style.BaseDialog);
        initialize();
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initialize();
    }

    private void initialize() {
        mViewerDelegate = new BaseViewerDelegate(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Stretches the window to fill the screen and centres it; skipped when no window is
            // available.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        inject();
    }

    /**
     * Each call builds a new component whose module wraps this dialog.
     */
    protected ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder()
                .viewerModule(new ViewerModule(this))
                .build();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflates with no parent, so the layout root's own layout attributes are not turned into
        // params before it is set as content.
        setContentView(getLayoutInflater().inflate(layoutResId, null, false));
    }

    @Override
    public void show() {
        super.show();
        // Resume is sent after the dialog is on screen.
        mViewerDelegate.onViewerResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pause is sent after hiding; the delegate is not destroyed here.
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

    @Override
    public void finishViewer() {
        // Closing only dismisses, so the delegate gets pause, not destroy.
        dismiss();
    }

    protected void inject() {
    }

    /**
     * Empty; subclasses override it to handle the user.
     */
    @Override
    public void onRequestUserInfo(User user) {

    }
}
