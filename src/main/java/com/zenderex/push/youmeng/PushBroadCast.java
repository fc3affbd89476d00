/*
 * Forwards push payloads from in-app broadcasts to an IPushSuccess callback. The action and extra
 * key it reads have the same string values as the PushContract constants that the senders use.
 */
package com.zenderex.push.youmeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * 推送广播
 */

public class PushBroadCast extends BroadcastReceiver {

    private IPushSuccess iPushSuccess;


    public PushBroadCast(IPushSuccess iPushSuccess) {
        this.iPushSuccess = iPushSuccess;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("广播推送~~~~~~~~~~~~~", action + "----------");
        // TextUtils.equals tolerates a null action; other actions are only logged.
        if (TextUtils.equals(YouMengPushImpl.COM_DALSARIA_UM_PUSH_ACTION, action)) {
            // Null if the broadcast carried no payload extra; the callback then receives null.
            String pushMsg = intent.getStringExtra(YouMengPushImpl.PUSH_MSG);
            if (iPushSuccess != null) {
                iPushSuccess.push(pushMsg);
            }
        }
    }
}
