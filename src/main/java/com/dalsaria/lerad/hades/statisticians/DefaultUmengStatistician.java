/*
 * Reports statistics through Umeng's UMConfigure and MobclickAgent. initStatistician uses the
 * application context with the key, channel and device type from the config, and an empty string
 * as the last argument. Unlike the TalkingData variant, pause and resume are forwarded for any
 * Context, and pages are tracked separately by Class through onPageStarted and onPageEnd.
 */
package com.dalsaria.lerad.hades.statisticians;

import android.content.Context;

import com.dalsaria.lerad.hades.config.UmengConfig;
import com.dalsaria.lerad.hades.provider.bll.application.ProviderApplication;
import com.dalsaria.lerad.hades.provider.support.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class DefaultUmengStatistician extends BaseDotStatistician {
    private final UmengConfig umengConfig;

    public DefaultUmengStatistician(UmengConfig umengConfig) {
        this.umengConfig = umengConfig;
    }

    @Override
    protected void initStatistician() {
        LogUtils.d("hq", getClass().getName() + "--------initStatistician-------umeng: " + ProviderApplication.getInstance().getApplication());
        UMConfigure.init(ProviderApplication.getInstance().getApplication(), umengConfig.appKey, umengConfig.channel,
                umengConfig.deviceType, "");
        MobclickAgent.setScenarioType(ProviderApplication.getInstance().getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Turns on Umeng's collection of uncaught exceptions for the app.
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPageStarted(Class tClass) {
        // tClass must not be null, or getSimpleName throws; com.x.MainActivity is recorded as
        // "MainActivity".
        MobclickAgent.onPageStart(tClass.getSimpleName());
    }

    @Override
    public void onPageEnd(Class tClass) {
        // Uses the same simple-name rule as onPageStarted so that start and end match.
        MobclickAgent.onPageEnd(tClass.getSimpleName());
    }

    @Override
    public void onEventId(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void onEventKeyValue(Context context, String key, String value) {
        MobclickAgent.onEvent(context, key, value);
    }

}
