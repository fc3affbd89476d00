// Stand-in for the tyrant utility library's app helpers (com.zenderex.tyrant.util.AppUtils).
package com.zenderex.tyrant.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    /**
     * Finishes every activity, top first, then ends the process.
     */
    public static void exitApp() {
        List<Activity> list = Utils.activityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).finish();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * True while at least one of the app's activities is started.
     */
    public static boolean isAppForeground() {
        return Utils.isForeground();
    }

    /**
     * The listener is told each time the app comes to the foreground or goes to the background;
     * a later listener with the same key replaces the earlier one.
     */
    public static void registerAppStatusChangedListener(Object key, Utils.OnAppStatusChangedListener listener) {
        Utils.addStatusListener(key, listener);
    }

    private static PackageInfo packageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
