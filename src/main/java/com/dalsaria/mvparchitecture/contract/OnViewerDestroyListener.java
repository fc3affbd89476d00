/*
 * Callback with no arguments, run when the viewer it is bound to is destroyed.
 */
package com.dalsaria.mvparchitecture.contract;

public interface OnViewerDestroyListener {
    void onViewerDestroy();
}
