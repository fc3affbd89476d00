// Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent); events go to the log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "kill process");
    }
}
