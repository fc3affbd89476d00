// Stand-in for the Dalsaria app update SDK (com.dalsaria.update.Update): the check never finds an update.
package com.dalsaria.update;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

/**
 * There is no update service behind this class: startUpdate reports on the main thread that there
 * is no new version, and no dialog is shown and nothing is installed.
 */
public class Update {

    private final FragmentActivity activity;
    private final String appKey;
    private String channel;
    private UpdateCallback updateCallback;
    private InstallCallback installCallback;

    public Update(FragmentActivity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUpdateLisener(UpdateCallback callback) {
        this.updateCallback = callback;
    }

    public void setInstallLinsener(InstallCallback callback) {
        this.installCallback = callback;
    }

    public void startUpdate(boolean manual) {
        final UpdateCallback callback = updateCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    callback.whetherUpdate(false);
                }
            }
        });
    }

    public interface UpdateCallback {
        void onUpdateDialogShow();

        void onUpdateDialogDismiss();

        void whetherUpdate(boolean isUpdate);
    }

    public interface InstallCallback {
        void installSucess();

        void installFail();
    }
}
