package com.zenderex.loading;

/**
 * Loading 接口
 */
public interface ILoading {

    /**
     * 显示加载
     */
    void show();
}
