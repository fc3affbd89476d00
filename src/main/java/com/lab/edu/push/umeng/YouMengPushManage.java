/*
 * Configures the Umeng SDK and PushAgent, keeps the device token from registration in a static
 * field, and turns custom messages into a local broadcast carrying the push action and the
 * message's custom payload. init has to run before getDeviceToken can return anything other than
 * an empty string. Incoming messages are also routed to YouMengPushService, which rebroadcasts
 * custom-type messages the same way.
 */
package com.lab.edu.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lab.edu.push.YouMengPushImpl;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class YouMengPushManage {


    private static final String TAG = "YouMengPushManage";

    /**
     * Written by the SDK's register callback and read by getDeviceToken; stays empty if
     * registration fails.
     */
    private static String UM_DEVICE_TOKEN = "";

    /**
     * @param context       the application context
     * @param UM_APPKEY     your umeng appkey
     * @param UM_APP_SECRET your appSecret
     * @param channelId     your channelID
     */
    public static void init(Context context, String UM_APPKEY, String UM_APP_SECRET, String channelId) {
        //初始化组件化基础库, 所有友盟业务SDK都必须调用此初始化接口。
        UMConfigure.init(context, UM_APPKEY, channelId, UMConfigure.DEVICE_TYPE_BOX, UM_APP_SECRET);

        final PushAgent mPushAgent = pushAgentCheck(context);
        // Incoming messages go to YouMengPushService, which parses them and rebroadcasts the
        // custom-type ones.
        mPushAgent.setPushIntentServiceClass(YouMengPushService.class);

        //设置获取资源的包名
        mPushAgent.setResourcePackageName(context.getPackageName());

        // Turns on the SDK's debug logging for the whole process.
        PushAgent.DEBUG = true;

        /**注册推送，成功后保存DeviceToken*/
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

        //自定义消息回调
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                // The custom payload becomes the PUSH_MSG extra; PushBroadCast acts only when it
                // equals "1".
                Intent msgIntent = new Intent(YouMengPushImpl.COM_DALSARIA_UM_PUSH_ACTION);
                msgIntent.putExtra(YouMengPushImpl.PUSH_MSG, uMessage.custom);
                context.sendBroadcast(msgIntent);
            }
        });

    }



    private static PushAgent pushAgentCheck(Context context) {
        return PushAgent.getInstance(context);
    }



    public static String getDeviceToken() {
        return UM_DEVICE_TOKEN;
    }
}
