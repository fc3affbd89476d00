package com.dalsaria.mvparchitecture.contract;

/**
 * Told of every lifecycle step of the viewer it is bound to.
 */
public interface OnViewerLifecycleListener {
    void onViewerResume();

    void onViewerPause();

    void onViewerDestroy();
}
