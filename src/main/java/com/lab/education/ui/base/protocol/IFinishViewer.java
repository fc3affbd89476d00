/*
 * Viewer contract adding one call to finish the viewer.
 */
package com.lab.education.ui.base.protocol;

import com.dalsaria.mvparchitecture.viewer.Viewer;

public interface IFinishViewer extends Viewer {
    /**
     * Viewer 结束方法
     */
    void finishViewer();
}
