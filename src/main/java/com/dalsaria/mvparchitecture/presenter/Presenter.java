package com.dalsaria.mvparchitecture.presenter;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public interface Presenter extends OnViewerDestroyListener {
    /**
     * Binds this presenter to the viewer, so it hears when the viewer is destroyed.
     */
    void bind(Viewer viewer);

    /**
     * Stops every task this presenter started.
     */
    void closeAllTask();
}
