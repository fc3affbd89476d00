// Stand-in for the Dalsaria ad SDK's manager (com.dalsaria.euthenia.manager.DalsariaAdManager): it has no ads.
package com.dalsaria.euthenia.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsaria.euthenia.ui.IAdContainer;

/**
 * There is no ad service behind this manager: every splash container it makes reports on the main
 * thread, once opened, that there is no ad, so the caller goes on without one.
 */
public class DalsariaAdManager {

    private static final DalsariaAdManager INSTANCE = new DalsariaAdManager();

    private Context applicationContext;
    private String appKey;
    private String appSecret;
    private String channel;

    private DalsariaAdManager() {
    }

    public static void init(Context context, String appKey, String appSecret, String channel) {
        INSTANCE.applicationContext = context.getApplicationContext();
        INSTANCE.appKey = appKey;
        INSTANCE.appSecret = appSecret;
        INSTANCE.channel = channel;
    }

    public static DalsariaAdManager getInstance() {
        return INSTANCE;
    }

    public IAdContainer createSplashAdContainer(Context context) {
        return new NoAdContainer();
    }

    private static final class NoAdContainer implements IAdContainer {

        private OnAdDisplayListener listener;

        @Override
        public void setOnAdDisplayListener(OnAdDisplayListener listener) {
            this.listener = listener;
        }

        @Override
        public void open(boolean showTip) {
            final OnAdDisplayListener target = listener;
            if (target == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onFailed(new IllegalStateException("no splash ad available"));
                }
            });
        }
    }
}
