// Stand-in for the Umeng push agent (com.umeng.message.PushAgent); no push server is contacted.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Registration hands back a device token made on this device and kept in preferences, so the
 * same token comes back on later starts.
 */
public class PushAgent {

    public static boolean DEBUG;

    private static final String TAG = "PushAgent";
    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent sInstance;

    private final Context context;
    private Class<? extends UmengMessageService> serviceClass;
    private String resourcePackageName;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    /**
     * Only stored; nothing here calls it, whereas the Umeng SDK hands received custom messages to
     * it.
     */
    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        if (DEBUG) {
            Log.d(TAG, "register token=" + token + " service=" + serviceClass + " package=" + resourcePackageName);
        }
        // onSuccess runs at once inside register and onFailure never runs; the Umeng SDK answers
        // after its server replies.
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void onAppStart() {
        if (DEBUG) {
            Log.d(TAG, "onAppStart");
        }
    }
}
