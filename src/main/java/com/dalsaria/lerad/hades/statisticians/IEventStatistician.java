package com.dalsaria.lerad.hades.statisticians;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.lerad.hades.core.LogicStatisticianListener;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.CustomEventRoot;

/**
 * Contract shared by every statistics backend; callers fan each lifecycle and event call out to
 * all implementations.
 */
public interface IEventStatistician {

    /**
     * 初始化统计组件
     */
    void init();

    /**
     * 点位统计触发
     *
     * @param context  上下文
     * @param pointBuilder 固定点位实体
     */
    void onEvent(Context context, CustomEventRoot pointBuilder, @Nullable LogicStatisticianListener logicStatisticianListener);

    /**
     * 暂停统计
     *
     * @param context
     */
    void onPause(Context context);

    /**
     * 恢复统计
     *
     * @param context
     */
    void onResume(Context context);

    /**
     * 启动页面统计
     *
     * @param pageName
     */
    void onPageStarted(Class pageName);

    /**
     * 结束页面统计
     *
     * @param pageName
     */
    void onPageEnd(Class pageName);



}
