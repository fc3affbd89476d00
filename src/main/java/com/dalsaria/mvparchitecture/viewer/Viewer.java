/*
 * Contract that a view offers to its presenter: showing a toast or a loading dialog from text or a
 * resource id, hiding that dialog, attaching lifecycle or destroy listeners, and exposing its
 * Context, which may be null. Both bind methods return a Viewer, so calls can be chained.
 */
package com.dalsaria.mvparchitecture.viewer;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;

public interface Viewer {
    /**
     * 显示toast
     *
     * @param str 显示文本
     */
    void showToast(String str);

    /**
     * Resource-id counterpart of showToast(String).
     */
    void showToast(int res);

    /**
     * 显示加载提示
     */
    void showLoadingDialog(String message);

    void showLoadingDialog(int res);

    /**
     * 取消加载提示
     */
    void cancelLoadingDialog();

    /**
     * 绑定生命周期监听
     */
    Viewer bind(OnViewerLifecycleListener onViewerLifecycleListener);

    /**
     * 绑定销毁监听
     */
    Viewer bind(OnViewerDestroyListener onViewerDestroyListener);

    /**
     * 获取View绑定的Context
     */
    @Nullable
    Context context();
}
