package com.zenderex.loading.bar;

import com.zenderex.loading.ILoading;

/**
 * loading bar 类
 */
public interface ILoadingBar extends ILoading {

    /**
     * 取消
     */
    void cancel();


}
