/*
 * Handles messages delivered to the push service. It parses the body extra as JSON into a UMessage
 * and, only for the custom display type, rebroadcasts the payload within the app under the shared
 * action and extra key.
 */
package com.zenderex.push.youmeng.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenderex.push.youmeng.contract.PushContract;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 自定义推送
 */
public class YouMengPushService extends UmengMessageService {

    private static final String TAG = YouMengPushService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = null;
        try {
            // A malformed body makes the parse throw; any exception is caught and printed, so the
            // message is dropped.
            message = intent.getStringExtra("body");
            UMessage uMessage = new UMessage(new JSONObject(message));

            // Non-custom display types are ignored.
            if (PushContract.TYPE_CUSTOM.equals(uMessage.display_type)) {
                Log.d(TAG, "onMessage = " + uMessage);
                Intent intent1 = new Intent(PushContract.COM_DALSARIA_UM_PUSH_ACTION);
                intent1.setPackage(context.getPackageName());
                intent1.putExtra(PushContract.PUSH_MSG, uMessage.custom);
                sendBroadcast(intent1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
