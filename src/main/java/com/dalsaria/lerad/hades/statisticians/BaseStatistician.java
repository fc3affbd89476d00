/*
 * Gives statisticians their base lifecycle: init() hands off to the subclass's initStatistician,
 * and the pause, resume and page hooks do nothing unless a subclass overrides them.
 */
package com.dalsaria.lerad.hades.statisticians;

import android.content.Context;

public abstract class BaseStatistician implements IEventStatistician {

    @Override
    public void init() {
        initStatistician();
    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPageStarted(Class tClass) {

    }

    @Override
    public void onPageEnd(Class tClass) {

    }

    /**
     * 初始化统计
     */
    protected abstract void initStatistician();



}
