/*
 * Keeps a list of lifecycle listeners and forwards each Activity lifecycle event to all of them in
 * registration order. Registering a listener that is already present does nothing, so each is
 * called once per event. Unregistering logs any failure instead of throwing.
 */
package com.lab.education.ui.base.lifecycle;

import android.os.Bundle;

import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager {

    private static final String TAG = ActivityLifecycleManager.class.getSimpleName();

    /**
     * A plain ArrayList walked with for-each while dispatching. Registering or unregistering from
     * inside a callback would throw ConcurrentModificationException, and access is not
     * synchronized.
     */
    private List<ActivityLifecycleListener> activityLifecycleListeners = new ArrayList<>();

    public void register(ActivityLifecycleListener listener) {
        // contains uses equals, so a listener equal to one already registered is skipped.
        if (!activityLifecycleListeners.contains(listener)) {
            activityLifecycleListeners.add(listener);
        }
    }

    public void unregister(ActivityLifecycleListener listener) {
        // Removing a listener that was never registered just returns false. Any Throwable is
        // logged through XLog rather than passed on.
        try {
            activityLifecycleListeners.remove(listener);
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
    }

    public void dispatchOnActivityCreated(Bundle savedInstanceState) {
        // The Bundle is passed on unchanged. On Android it is null when the activity is created
        // fresh.
        for (ActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityCreated(savedInstanceState);
        }
    }

    public void dispatchOnActivityStarted() {
        for (ActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityStarted();
        }
    }

    public void dispatchOnActivityResumed() {
        for (ActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityResumed();
        }
    }

    public void dispatchOnActivityPaused() {
        for (ActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityPaused();
        }
    }

    public void dispatchOnActivityStopped() {
        for (ActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityStopped();
        }
    }

    public void dispatchOnActivitySaveInstanceState(Bundle outState) {
        for (ActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivitySaveInstanceState(outState);
        }
    }

    public void dispatchOnActivityDestroyed() {
        for (ActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityDestroyed();
        }
    }


}
