/*
 * Reports statistics through the TalkingData SDK. initStatistician sets up TCAgent with the app
 * key and channel from the config, using the application context instead of any caller's context.
 * onResume and onPause become page start and page end, named after the Activity's simple class
 * name. Event ids and key-value pairs are forwarded unchanged. The Class-based page hooks are
 * empty, so only Activity resume and pause record pages here.
 */
package com.dalsaria.lerad.hades.statisticians;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.lerad.hades.config.TalkingDataConfig;
import com.dalsaria.lerad.hades.provider.bll.application.ProviderApplication;
import com.dalsaria.lerad.hades.provider.support.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;

public class DefaultTalkingDataStatistician extends BaseDotStatistician {
    /**
     * Supplies appKey and channel, which are read only when initStatistician runs.
     */
    private final TalkingDataConfig talkingDataConfig;

    public DefaultTalkingDataStatistician(TalkingDataConfig talkingDataConfig) {
        this.talkingDataConfig = talkingDataConfig;
    }

    @Override
    protected void initStatistician() {
        // This log line appears only in debug mode, because LogUtils drops everything otherwise.
        LogUtils.d("hq", getClass().getName() + "--------initStatistician-------talkingdata: " + ProviderApplication.getInstance().getApplication());
        // 参数一的Context, 对应为Android的Context, Activity或ServiceContext
        // 参数二的AppId, 对应为TalkingData的appId,
        // 参数三的渠道Id, 对应为TalkingData的全局通用渠道ID
        TCAgent.init(ProviderApplication.getInstance().getApplication(), talkingDataConfig.appKey, talkingDataConfig.channel);
        // 设置为true, 表示SDK在CatchException时保存至本地, 在下次应用启动后自动发送
        TCAgent.setReportUncaughtExceptions(true);
        TCAgent.LOG_ON = true;
    }

    @Override
    public void onPause(Context context) {
        // A non-Activity context, such as a Service or the application context, is ignored, so no
        // page end is recorded.
        if (context instanceof Activity) {
            TCAgent.onPageEnd(context, context.getClass().getSimpleName());
        }
    }

    @Override
    public void onResume(Context context) {
        // Must use the same simple class name as onPause so that TalkingData can pair the start
        // with the end.
        if (context instanceof Activity) {
            TCAgent.onPageStart(context, context.getClass().getSimpleName());
        }
    }

    @Override
    public void onEventId(Context context, String eventId) {
        TCAgent.onEvent(context, eventId);
    }

    @Override
    public void onEventKeyValue(Context context, String key, String value) {
        TCAgent.onEvent(context, key, value);
    }

    @Override
    public void onPageEnd(Class tClass) {
    }

    @Override
    public void onPageStarted(Class tClass) {
    }

}
