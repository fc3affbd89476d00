package com.zenderex.loading.bar;

import android.view.View;

/**
 * loading bar 监听接口
 */
public interface OnLoadingBarListener {

    /**
     * 取消回调
     */
    void onCancel(View view);
}
