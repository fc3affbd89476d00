// Stand-in for the Umeng push message handler (com.umeng.message.UmengMessageHandler).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Receives the custom messages PushAgent hands over; by default it ignores them.
 */
public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
