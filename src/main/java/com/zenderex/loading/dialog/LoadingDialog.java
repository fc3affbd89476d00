/*
 * Builds a loading dialog from a pluggable DialogFactory and keeps the most recent one in a static
 * slot that make, cancel and a lifecycle observer all share. Each make cancels the previous dialog
 * before storing the new one. If the context resolves to an Activity that is also a
 * LifecycleOwner, the dialog is cancelled when that activity is destroyed. show only displays the
 * dialog while its activity is alive, and it posts the call through runOnUiThread.
 * contextToActivity unwraps ContextWrapper chains to find that activity.
 */
package com.zenderex.loading.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.zenderex.loading.LoadingConfig;
import com.zenderex.loading.factory.DialogFactory;

public class LoadingDialog implements ILoadingDialog {

    /**
     * The dialog from the latest make, or null after cancel; an earlier instance is replaced here,
     * not kept.
     */
    private static LoadingDialog LOADINGDIALOG;
    private Dialog mDialog;
    private DialogFactory mFactory;

    public LoadingDialog(@NonNull Context context, @NonNull DialogFactory mFactory) {
        // The dialog is created at construction, so setters and create act on that one instance.
        this.mDialog = mFactory.onCreateDialog(context);
        this.mFactory = mFactory;
        int animateStyleId = this.mFactory.getAnimateStyleId();
        // A resource id of zero or less is taken as no animation, and getWindow can be null, so
        // both are checked.
        if (animateStyleId > 0) {
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setWindowAnimations(animateStyleId);
            }
        }
    }


    @Override
    public void show() {
        if (isValid()) {
            if (!mDialog.isShowing()) {
                // runOnUiThread runs at once on the UI thread and posts otherwise; with no
                // resolvable activity, such as an application context, nothing is shown.
                Activity activity = contextToActivity(mDialog.getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.show();
                        }
                    });
                }
            }
        }
    }

    public void cancelDialog() {
        if (mDialog != null) {
            // Only a showing dialog is cancelled, so calling this twice or before show does
            // nothing.
            if (mDialog.isShowing()) {
                mDialog.cancel();
            }
        }
    }

    @Override
    public Dialog create() {
        return mDialog;
    }


    @Override
    public ILoadingDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    @Override
    public ILoadingDialog setMessage(CharSequence message) {
        // The factory writes the message because only it knows the dialog's layout.
        mFactory.setMessage(mDialog, message);
        return this;
    }


    /**
     * True only when a dialog exists and its context resolves to an activity that is not
     * finishing.
     */
    private boolean isValid() {
        if (mDialog != null) {
            Activity activity = contextToActivity(mDialog.getContext());
            if (activity != null && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * dialog加载框：支持自定义加载框
     */
    public static LoadingDialog make(Context context) {
        // Uses the factory configured globally in LoadingConfig.
        return make(context, LoadingConfig.getDialogFactory());
    }

    public static LoadingDialog make(final Context context, DialogFactory factory) {
        // Dismisses and clears any earlier dialog first, so at most one stays in the static slot.
        cancel();
        LOADINGDIALOG = new LoadingDialog(context, factory);
        Activity contextToActivity = contextToActivity(context);
        // Activities that are not LifecycleOwners get no automatic cleanup, so callers must call
        // cancel themselves.
        if (contextToActivity instanceof LifecycleOwner) {
            final Activity finalContextToActivity = contextToActivity;
            final LoadingDialog finalDialog = LOADINGDIALOG;
            LifecycleObserver observer = new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // Cancels only if this observer's dialog is still current. Example: activity A
                    // makes d1, then B makes d2; when A is destroyed, the slot holds d2, so d2
                    // stays.
                    if (LOADINGDIALOG == finalDialog) {
                        cancel();
                    }
                    ((LifecycleOwner) finalContextToActivity).getLifecycle().removeObserver(this);
                }
            };
            ((LifecycleOwner) contextToActivity).getLifecycle().addObserver(observer);
        }
        return LOADINGDIALOG;
    }

    /**
     * dialog加载框：取消
     */
    public static void cancel() {
        if (LOADINGDIALOG != null) {
            LOADINGDIALOG.cancelDialog();
            LOADINGDIALOG = null;
        }
    }

    /**
     * context 转为 activity
     */
    @Nullable
    public static Activity contextToActivity(@NonNull Context context) {
        if (context instanceof FragmentActivity) {
            return  (FragmentActivity) context;
        } else if (context instanceof Activity) {
            return  (Activity) context;
        } else if (context instanceof Application) {
            // Application is itself a ContextWrapper, so this check must come before the
            // unwrapping branch to stop at the app context.
            return null;
        } else if (context instanceof ContextWrapper) {
            // Recurses through wrappers such as themed contexts until it reaches an Activity, the
            // Application or a context that is not a wrapper.
            return contextToActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

}
