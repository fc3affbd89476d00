/*
 * Starts an update check for an activity, tagged with the build channel, and passes only the
 * yes/no result on to the caller's listener. The install callback only logs whether the installer
 * could be launched, and the dialog show and dismiss callbacks do nothing. A null activity makes
 * init return before anything is created.
 */
package com.lab.education.impl;

import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.dalsaria.update.Update;
import com.dalsaria.xlog.XLog;
import com.lab.education.bll.ChannelUtil;

public final class DalsariaUpdateImpl {

    private static final String TAG = DalsariaUpdateImpl.class.getSimpleName();

    public static void init(final FragmentActivity activity, final OnDalsariaUpdateUtilListener onDalsariaUpdateUtilListener) {
        if (activity == null) {
            return;
        }
        Update update = new Update(activity, "YOUR_DALSARIA_UPDATE_APP_KEY");
        update.setChannel(ChannelUtil.getChannel());

        // Install outcomes are only logged here and never reach the caller's listener.
        Update.InstallCallback installCallback = new Update.InstallCallback() {
            @Override
            public void installSucess() {
                XLog.d(TAG, "调起安装");
            }

            @Override
            public void installFail() {
                XLog.d(TAG, "安装器不存在");
            }
        };

        Update.UpdateCallback updateCallback = new Update.UpdateCallback() {
            @Override
            public void whetherUpdate(boolean value) {
                // The result is passed on only on API 17 or newer, where isDestroyed exists, and
                // only while the activity is still alive; on older devices it is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                    if (null != onDalsariaUpdateUtilListener) {
                        onDalsariaUpdateUtilListener.whetherUpdate(value);
                    }
                }
            }

            @Override
            public void onUpdateDialogDismiss() {
            }

            @Override
            public void onUpdateDialogShow() {
            }
        };

        // Both callbacks are set before startUpdate so the check result and the install outcome
        // have receivers.
        update.setUpdateLisener(updateCallback);
        update.setInstallLinsener(installCallback);
        update.startUpdate(false);
    }

    public interface OnDalsariaUpdateUtilListener {
        void whetherUpdate(boolean value);
    }
}
