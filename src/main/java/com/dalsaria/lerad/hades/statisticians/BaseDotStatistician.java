package com.dalsaria.lerad.hades.statisticians;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.lerad.hades.core.LogicStatisticianListener;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.CustomEventRoot;

/**
 * Base for SDK-backed statisticians that count plain event ids or key/value pairs; the
 * CustomEventRoot path is a deliberate no-op here.
 */
public abstract class BaseDotStatistician extends BaseStatistician {

    /**
     * 设置事件触发  事件（page method progress）
     *
     * @param context
     * @param event
     */
    @Override
    public void onEvent(Context context, CustomEventRoot event, @Nullable LogicStatisticianListener logicStatisticianListener) {
    }

    /**
     *
     * @param eventId 事件id
     */
    public abstract void onEventId(Context context, String eventId);

    /**
     *
     * @param key 当前key
     * @param value 当前value
     */
    public abstract void onEventKeyValue(Context context, String key, String value);



}
