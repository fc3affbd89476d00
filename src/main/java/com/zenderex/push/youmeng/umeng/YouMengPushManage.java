/*
 * Configures the push SDK and routes its messages. It sets YouMengPushService as the service that
 * receives pushes and registers for a device token, which it stores statically. It also installs a
 * handler that rebroadcasts each custom message's payload as a package-scoped broadcast under the
 * PushContract action.
 */
package com.zenderex.push.youmeng.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenderex.push.youmeng.contract.PushContract;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 初始化友盟sdk
 */
public class YouMengPushManage {

    private static final String TAG = YouMengPushManage.class.getSimpleName();

    /**
     * Volatile so that a token written in the register callback is visible to getDeviceToken on
     * any thread; a failure leaves the value unchanged.
     */
    private static volatile String UM_DEVICE_TOKEN = "";

    /**
     * 初始化友盟推送sdk
     */
    public static void init(Context context, String umAppkey, String messageSecret, String channel, boolean isDebug) {
        UMConfigure.init(context, umAppkey, channel, 2, messageSecret);
        PushAgent mPushAgent = pushAgentCheck(context);

        //设置推送服务
        mPushAgent.setPushIntentServiceClass(YouMengPushService.class);

        mPushAgent.setResourcePackageName(context.getPackageName());

        // A static, process-wide flag, not a per-agent setting.
        PushAgent.DEBUG = isDebug;

        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String s) {
                UM_DEVICE_TOKEN = s;
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.d(TAG, "PushAgent register onFailure s = " + s + " || s1 = " + s1);
            }
        });

        mPushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {

                Intent intent = new Intent(PushContract.COM_DALSARIA_UM_PUSH_ACTION);
                // Scoping the broadcast to this package lets the not-exported receiver accept it.
                intent.setPackage(context.getPackageName());
                // The custom field carries the message payload that reaches IPushSuccess.
                intent.putExtra(PushContract.PUSH_MSG, msg.custom);
                context.sendBroadcast(intent);

            }
        });


    }

    private static PushAgent pushAgentCheck(Context context) {
        return PushAgent.getInstance(context);
    }

    /**
     * device token
     *
     * @return String device token
     */
    public static String getDeviceToken() {
        return UM_DEVICE_TOKEN;
    }
}
