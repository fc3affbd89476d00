/*
 * Receives local push broadcasts and calls the stored IPushSuccess callback only when the action
 * equals YouMengPushImpl's push action and the message extra equals "1".
 */
package com.lab.edu.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class PushBroadCast extends BroadcastReceiver {

    // 手机充值支付成功
    public static final String UM_MSG_TYPE_PHONE_PAY = "1";

    private IPushSuccess iPushSuccess;

    public PushBroadCast(IPushSuccess iPushSuccess) {
        this.iPushSuccess = iPushSuccess;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Log.i("广播推送~~~~~~~~~~~~~", action + "----------");
        if (TextUtils.equals(YouMengPushImpl.COM_DALSARIA_UM_PUSH_ACTION, action)) {
            String phanePayResult = intent.getStringExtra(YouMengPushImpl.PUSH_MSG);
            // A missing extra is null and never equals "1", so other or empty payloads are ignored
            // and the callback is not run.
            if (TextUtils.equals(UM_MSG_TYPE_PHONE_PAY, phanePayResult)) {
                if (iPushSuccess != null) {
                    iPushSuccess.push();
                }
            }
        }
    }


}
