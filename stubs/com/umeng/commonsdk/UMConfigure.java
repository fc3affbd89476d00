// Stand-in for the Umeng common SDK set-up (com.umeng.commonsdk.UMConfigure); nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_BOX = 2;

    private static final String TAG = "UMConfigure";

    private UMConfigure() {
    }

    /**
     * Records the set-up in the log; the push secret is not logged.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
