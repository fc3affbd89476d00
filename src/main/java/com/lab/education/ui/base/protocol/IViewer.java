package com.lab.education.ui.base.protocol;

import com.zenderex.gamma.callback.GammaCallback;

/**
 * Page-state switches a viewer must offer: empty, loading, error, success, or any GammaCallback
 * class by name.
 */
public interface IViewer extends IFinishViewer {
    /**
     * 展示空页面
     */
    void showEmptyPage();

    /**
     * 显示 加载页面
     */
    void showLoadingPage();

    /**
     * 显示错误页面
     */
    void showErrorPage();

    /**
     * 显示正常展示页面
     */
    void showSuccessPage();

    /**
     * 显示指定页面
     *
     * @param paramClass 指定页面的 class
     */
    void showPage(Class<? extends GammaCallback> paramClass);
}
