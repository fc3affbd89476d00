/*
 * Static entry point for push setup. init configures the SDK through YouMengPushManage and reports
 * an app start to PushAgent on every activity start. It then registers a PushBroadCast for the
 * in-app push action, so the payloads that YouMengPushManage and YouMengPushService rebroadcast
 * reach the given callback. Each call to init registers another receiver and another set of
 * lifecycle callbacks.
 */
package com.zenderex.push.youmeng;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.zenderex.push.youmeng.umeng.YouMengPushManage;
import com.umeng.message.PushAgent;

/**
 * 友盟推送
 */

public class YouMengPushImpl {


    /**
     * Same values as the PushContract constants, which is what lets the receiver match the
     * senders' broadcasts.
     */
    public static final String COM_DALSARIA_UM_PUSH_ACTION = "com.zenderex.push.youmeng.action";
    public static final String PUSH_MSG = "com.zenderex.push.youmeng.msg";

    /**
     * Static-only holder; never instantiated.
     */
    private YouMengPushImpl() {
    }

    /**
     * 推送数据回调
     *
     * @param context       android.app.Application
     * @param channel       渠道
     * @param umAppkey      友盟 umAppkey
     * @param messageSecret 友盟 message_secret
     * @param isDebug       是否是Debug
     * @param iPushSuccess  推荐进度回调
     */
    public static void init(final Application context, String channel, String umAppkey, String messageSecret, boolean isDebug, IPushSuccess iPushSuccess) {
        // The SDK is configured before the receiver is registered.
        YouMengPushManage.init(context, umAppkey, messageSecret, channel, isDebug);
        // One receiver per init call, held by the listener below for registration.
        final PushBroadCast mPhonePayReceiver = new PushBroadCast(iPushSuccess);
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
            }
        });
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs on every activity start, not only on the first launch.
                onAppStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // registerPhonePayReceiver builds the filter, and this listener does the registering
        // because it holds the Application context.
        registerPhonePayReceiver(new YouMengPushImpl.OnYouMengPushUtilListener() {
            @Override
            public void onRegisterReceiver(IntentFilter intentFilter) {
                // From TIRAMISU on, the overload with an export flag is used; NOT_EXPORTED accepts
                // only broadcasts from this app or the system, which matches the senders because
                // they set this app's package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(mPhonePayReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(mPhonePayReceiver, intentFilter);
                }
            }
        });
    }


    /**
     * Empty string until SDK registration succeeds.
     */
    public static String getDeviceToken() {
        return YouMengPushManage.getDeviceToken();
    }


    /**
     * 统计应用启动数据
     *
     * @param context Context
     */
    public static void onAppStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }


    /**
     * A null listener means the filter is built but nothing is registered.
     */
    public static void registerPhonePayReceiver(YouMengPushImpl.OnYouMengPushUtilListener onPhonePayUtilListener) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(COM_DALSARIA_UM_PUSH_ACTION);
        if (onPhonePayUtilListener != null) {
            onPhonePayUtilListener.onRegisterReceiver(intentFilter);
        }
    }

    public interface OnYouMengPushUtilListener {
        void onRegisterReceiver(IntentFilter intentFilter);
    }

}
