/*
 * Runs an update check for a given activity, id and channel, and passes only its yes/no result on
 * to the caller. init builds one Update, attaches an install callback that only logs and an update
 * callback whose dialog hooks do nothing, then starts the check; a null activity returns before
 * anything is built.
 */
package com.zenderex.update;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.dalsaria.update.Update;

/**
 * Wraps the Dalsaria Update library so callers only pass an activity, an app id, a channel and an
 * optional result listener.
 */
public final class DalsariaUpdateImpl {

    /**
     * 升级检查结果监听接口
     */
    public interface OnDalsariaUpdateUtilListener {
        /**
         * Receives the same flag the library hands to UpdateCallback.whetherUpdate.
         */
        void whetherUpdate(boolean newVersion);
    }

    private static final String TAG = DalsariaUpdateImpl.class.getSimpleName();

    public static void init(FragmentActivity activity, String id, String channel, final OnDalsariaUpdateUtilListener onDalsariaUpdateUtilListener) {
        if (activity == null) return;
        final Update update = new Update(activity, id);
        update.setChannel(channel);
        Update.InstallCallback mInstallCallback = new Update.InstallCallback() {
            @Override
            public void installSucess() {
                Log.d(TAG, "调起安装");
            }

            @Override
            public void installFail() {
                Log.d(TAG, "安装器不存在");
            }
        };
        Update.UpdateCallback mCallback = new Update.UpdateCallback() {
            public void onUpdateDialogShow() {
            }

            public void onUpdateDialogDismiss() {
            }

            public void whetherUpdate(boolean isUpdate) {
                // The listener is optional; when null the result is dropped.
                if (onDalsariaUpdateUtilListener != null) {
                    onDalsariaUpdateUtilListener.whetherUpdate(isUpdate);
                }
            }
        };
        // Both callbacks are attached before startUpdate, so they are already set when the check
        // begins.
        update.setUpdateLisener(mCallback);
        update.setInstallLinsener(mInstallCallback);
        update.startUpdate(false);
    }
}
