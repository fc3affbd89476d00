/*
 * Parses each pushed message body as JSON into a UMessage. When its display type is "custom", the
 * custom payload is rebroadcast under the shared push action for PushBroadCast to handle.
 */
package com.lab.edu.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lab.edu.push.contract.PushContract;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class YouMengPushService extends UmengMessageService {

    private static final String TAG = "com.lab.edu.push.umeng.YouMengPushService";


    @Override
    public void onMessage(Context context, Intent intent) {
        // A null or malformed body makes the JSONObject constructor throw; the exception is
        // printed and that message is dropped.
        try {
            String message = intent.getStringExtra("body");
            JSONObject msg = new JSONObject(message);
            UMessage uMessage = new UMessage(msg);
            if (PushContract.TYPE_CUSTOM.equals(uMessage.display_type)) {
                Log.d(TAG, "onMessage = " + uMessage);
                Intent msgIntent = new Intent(PushContract.COM_DALSARIA_UM_PUSH_ACTION);
                msgIntent.putExtra(PushContract.PUSH_MSG, uMessage.custom);
                YouMengPushService.this.sendBroadcast(msgIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
