/*
 * Static helpers that start the screensaver service and then control it through local broadcasts.
 * Starting first reads the watch time from the application's GlobalInteractor. Stop, update, pause
 * and resume only send an action string on LocalBroadcastManager, so they reach only receivers
 * registered in this process for exactly that action.
 */
package com.lab.education.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.ui.parental_settings.ScreensaverService;
import com.zenderex.tyrant.util.ServiceUtils;

public class ScreensaverServiceImpl {
    
    public static void startScreensaver(Context context) {
        GlobalInteractor globalInteractor = EduApplication.instance.getAppComponent().providerGlobalInteractor();
        // A watch time of 0 means no screensaver: nothing is started, and a service that is
        // already running is told to stop.
        if (globalInteractor.queryWatchTime() == 0) {
            if (ServiceUtils.isServiceRunning(ScreensaverService.class)) {
                stopService(context);
            }
            return;
        }
        // The child-lock state is saved as playing before the service is started.
        globalInteractor.saveChildLockUnlock("child_lock_state_playing");
        ScreensaverService.startService(context);
    }

    public static void stopService(Context context) {
        Intent stopIntent = new Intent("stop_child_lock_screensaver");
        LocalBroadcastManager.getInstance(context).sendBroadcast(stopIntent);
    }

    public static void updateService(Context context) {
        // Action strings must match the receiver's registration character for character, so keep
        // this spelling as it is.
        Intent stopIntent = new Intent("updata_child_lock__screensaver");
        LocalBroadcastManager.getInstance(context).sendBroadcast(stopIntent);
    }

    public static void pauseService(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("pause_screensaver"));
    }
    public static void resumeService(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("resume_screensaver"));
    }
}
