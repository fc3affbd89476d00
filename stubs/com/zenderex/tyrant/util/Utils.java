// Stand-in for the tyrant utility library's entry point (com.zenderex.tyrant.util.Utils).
package com.zenderex.tyrant.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the Application the app registers through init, and tracks its activities (top activity
 * last) and whether any of them is started, for ActivityUtils and AppUtils.
 */
public final class Utils {

    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    private static final Map<Object, OnAppStatusChangedListener> STATUS_LISTENERS = new ConcurrentHashMap<>();
    private static int sStartedCount;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            moveToTop(activity);
            boolean wasBackground;
            synchronized (ACTIVITIES) {
                wasBackground = sStartedCount == 0;
                sStartedCount++;
            }
            if (wasBackground) {
                for (OnAppStatusChangedListener listener : STATUS_LISTENERS.values()) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            boolean nowBackground;
            synchronized (ACTIVITIES) {
                if (sStartedCount > 0) {
                    sStartedCount--;
                }
                nowBackground = sStartedCount == 0;
            }
            if (nowBackground) {
                for (OnAppStatusChangedListener listener : STATUS_LISTENERS.values()) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    };

    private Utils() {
    }

    /**
     * Registers the app. A new Application (a new process, or a new test) starts with a fresh
     * activity list and no status listeners.
     */
    public static void init(Application app) {
        if (app == null || app == sApp) {
            return;
        }
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
            sStartedCount = 0;
        }
        STATUS_LISTENERS.clear();
        sApp = app;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApp;
    }

    static List<Activity> activityList() {
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }

    static boolean isForeground() {
        synchronized (ACTIVITIES) {
            return sStartedCount > 0;
        }
    }

    static void addStatusListener(Object key, OnAppStatusChangedListener listener) {
        if (key != null && listener != null) {
            STATUS_LISTENERS.put(key, listener);
        }
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }
}
