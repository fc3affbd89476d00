package com.zenderex.jumpbridge;

/**
 * A strategy that wants to hear when the screen using it is destroyed.
 */
public interface ViewerLifeCycle {
    void onViewerDestroy();
}
