/*
 * Single entry point of the statistics library: callers register statisticians, call init once
 * with the application, then report lifecycle, page and custom events. Lifecycle and page calls go
 * straight to every registered statistician. Custom events are wrapped in a CustomEventRoot with a
 * numeric type and handed to EventDispatchManager for routing. Public parameters kept here are
 * read by the request interceptor and added to each outgoing request.
 */
package com.dalsaria.lerad.hades.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsaria.lerad.hades.provider.bll.application.ProviderApplication;
import com.dalsaria.lerad.hades.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.CustomEventRoot;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.DalviNoAppStatisticRoot;
import com.dalsaria.lerad.hades.statisticians.IEventStatistician;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 大数据启示函数
 *
 */

public class HadesManager {
    private ConcurrentHashMap<String, String> publicParams = new ConcurrentHashMap<>();
    private List<IEventStatistician> statisticianList = new ArrayList<>();
    private EventDispatchManager eventDispatchManager = new EventDispatchManager();

    private static class Holder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and JVM class
         * initialization guarantees a single instance even when several threads call it first.
         */
        private static HadesManager instance = new HadesManager();
    }

    private HadesManager() {
    }

    public static HadesManager getInstance() {
        return Holder.instance;
    }

    public HadesManager addStatistician(IEventStatistician statistician) {
        // Statisticians must be added before init, because init both initializes them and copies
        // this list into the dispatcher. Ones added later still get lifecycle and page calls but
        // never custom events.
        statisticianList.add(statistician);
        return this;
    }

    public void init(Application application, boolean isDebug, boolean isTestEnvironment) {
        initProvider(application, isDebug, isTestEnvironment);
        // 各统计器的初始化
        for (final IEventStatistician statistician : statisticianList) {
            statistician.init();
        }
        // This runs after every statistician's init, so dispatched events reach only initialized
        // ones. A second init call appends the list again and duplicates dispatch.
        eventDispatchManager.add(statisticianList);
    }

    private void initProvider(Application application, boolean isDebug, boolean isTestEnvironment) {
        ProviderApplication.getInstance().setApplicationConfiguration(new ApplicationConfiguration()
                .setApplication(application)
                .setBuildConfigDebug(isDebug))
                .initialize(application, isTestEnvironment);
    }

    /**
     * 添加全局参数
     */
    public HadesManager addOrUpdatePublicParams(String key, String value) {
        // ConcurrentHashMap rejects null keys and values with NullPointerException, and an
        // existing key is overwritten with the new value.
        publicParams.put(key, value);
        return this;
    }

    public ConcurrentHashMap<String, String> getPublicParams() {
        // Returns the live map, not a copy, so later additions show up in requests built
        // afterwards.
        return publicParams;
    }

    public void onPause(@NonNull Context context) {
        for (final IEventStatistician statistician : statisticianList) {
            statistician.onPause(context);
        }
    }

    public void onResume(@NonNull Context context) {
        for (final IEventStatistician statistician : statisticianList) {
            statistician.onResume(context);
        }
    }

    public void onPageStart(@NonNull Class pageName) {
        for (IEventStatistician statistician : statisticianList) {
            statistician.onPageStarted(pageName);
        }
    }

    public void onPageEnd(@NonNull Class pageName) {
        for (IEventStatistician statistician : statisticianList) {
            statistician.onPageEnd(pageName);
        }
    }

    /**
     * 自定义事件:esId
     *
     * @param esId 事件ID
     */
    public void onDotEvent(Context context, String esId) {
        CustomEventRoot customEventRoot = new CustomEventRoot();
        customEventRoot.setEventDotId(esId);
        // Type 1 makes the dispatcher call onEventId on each BaseDotStatistician; no listener is
        // passed for dot events.
        customEventRoot.setEventType(1);
        eventDispatchManager.onEvent(context, customEventRoot, null);
    }

    /**
     * 自定义事件
     *
     * @param kps   事件名称
     * @param value 属性值
     */
    public void onDotEvent(Context context, String kps, String value) {
        CustomEventRoot customEventRoot = new CustomEventRoot();
        customEventRoot.setEventDotKey(kps);
        customEventRoot.setEventDotValue(value);
        customEventRoot.setEventType(2);
        eventDispatchManager.onEvent(context, customEventRoot, null);
    }

    /**
     * 逻辑计数事件
     *
     * @param keyValueMap key-value
     */
    public void onLogicEvent(Context context, @NonNull Map<String, String> keyValueMap, String logicalUrl, LogicStatisticianListener listener) {
        CustomEventRoot customEventRoot = new CustomEventRoot();
        customEventRoot.setLogicalUrl(logicalUrl);
        customEventRoot.setLogicMap(keyValueMap);
        customEventRoot.setEventType(3);
        eventDispatchManager.onEvent(context, customEventRoot, listener);
    }

    public void onDalvinoAppDownloadEvent(DalviNoAppStatisticRoot dalviNoAppStatisticRoot) {
        eventDispatchManager.onDalvinoAppDownloadEvent(dalviNoAppStatisticRoot);
    }
}
