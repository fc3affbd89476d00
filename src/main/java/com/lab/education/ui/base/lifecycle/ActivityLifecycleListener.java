/*
 * Mirrors each Activity lifecycle stage and passes the Bundle on creation and on saving instance
 * state.
 */
package com.lab.education.ui.base.lifecycle;

import android.os.Bundle;

/**
 * 用于监听 Activity
 */
public interface ActivityLifecycleListener {

    void onActivityCreated(Bundle savedInstanceState);

    void onActivityStarted();

    void onActivityResumed();

    void onActivityPaused();

    void onActivityStopped();

    void onActivitySaveInstanceState(Bundle outState);

    void onActivityDestroyed();
}
