/*
 * Sets up Umeng push for the Application. init passes the keys and channel to YouMengPushManage,
 * reports app start to PushAgent on every activity start through lifecycle callbacks, and
 * registers a PushBroadCast for the push action. Custom messages that YouMengPushManage or
 * YouMengPushService rebroadcast under that action then reach the IPushSuccess callback.
 * registerPhonePayReceiver only builds the IntentFilter and hands it to a listener, which does the
 * actual registration with the call that fits the running API level.
 */
package com.lab.edu.push;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.lab.edu.push.umeng.YouMengPushManage;
import com.umeng.message.PushAgent;

public class YouMengPushImpl {


    /**
     * 消息通知Action
     */
    public static final String COM_DALSARIA_UM_PUSH_ACTION = "com.lab.edu.um.push.action";
    /**
     * 推送信息通过广播发送
     */
    public static final String PUSH_MSG = "com.lab.edu.push.msg";

    /**
     * Private constructor, as every member is static.
     */
    private YouMengPushImpl() {
    }


    /**
     * 推送初始化
     *
     * @param context      context
     * @param channelId    渠道ID
     * @param iPushSuccess 支付成功接口回调
     */
    public static void init(final Application context, String channelId, IPushSuccess iPushSuccess) {
        YouMengPushManage.init(context
                , "YOUR_UMENG_APP_KEY"
                , "YOUR_UMENG_MESSAGE_SECRET"
                , channelId);

        // One receiver is built per init call and captured by the registration listener below, so
        // the same instance is the one registered.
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
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Every activity's start is reported, which matches onAppStart's contract of being
                // called for each Activity.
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
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        registerPhonePayReceiver(new OnYouMengPushUtilListener() {
            @Override
            public void onRegisterReceiver(IntentFilter filter) {
                // From API 33 (TIRAMISU) the receiver is registered as not exported, so broadcasts
                // from other apps are not delivered to it; older versions use the two-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(mPhonePayReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(mPhonePayReceiver, filter);
                }
            }
        });

    }

    /***
     *  获取友盟推送DeviceToken
     */
    public static String getDeviceToken() {
        // Empty string until the SDK register callback in YouMengPushManage has succeeded.
        return YouMengPushManage.getDeviceToken();
    }


    /**
     * 通知友盟推送SDK应用已启动，每个Activity启动时调用。
     *
     * @param context .
     */
    public static void onAppStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }


    /**
     * The filter matches only the push action; with a null listener nothing gets registered.
     */
    public static void registerPhonePayReceiver(OnYouMengPushUtilListener listener) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(COM_DALSARIA_UM_PUSH_ACTION);
        if (listener != null) {
            listener.onRegisterReceiver(filter);
        }
    }

    /**
     * Lets the caller choose how the filter is registered, for example with which flags or on
     * which context.
     */
    public interface OnYouMengPushUtilListener {
        void onRegisterReceiver(IntentFilter filter);
    }
}
