/*
 * Wraps the Dalsaria ad SDK in static helpers. init forwards setup to DalsariaAdManager. register
 * creates a splash ad container, adapts its listener to the two-callback OnAdUtilListener and
 * opens it. AdListenerAdapter collapses the SDK's display events into either a failure or a
 * finish.
 */
package com.zenderex.ad;

import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;

public class AdImpl {

    public static void init(Context context, String channelCode, String userId, String channelName) {
        DalsariaAdManager.init(context, channelCode, userId, channelName);
    }

    public static void register(Context context, final OnAdUtilListener onAdUtilListener) {
        IAdContainer adContainer = DalsariaAdManager.getInstance().createSplashAdContainer(context);
        adContainer.setOnAdDisplayListener(new AdListenerAdapter() {
            @Override
            public void onAdFailed(Throwable t) {
                // A null listener is allowed, in which case the ad events are simply ignored.
                if (onAdUtilListener != null) {
                    onAdUtilListener.onAdFailed(t);
                }
            }

            @Override
            public void onAdFinished() {
                if (onAdUtilListener != null) {
                    onAdUtilListener.onAdFinished();
                }
            }
        });
        adContainer.open(false);
    }

    /**
     * 广告统一回掉
     * <p>
     * 统一 onFinished , onFailed
     */
    public abstract static class AdListenerAdapter implements OnAdDisplayListener {
        @Override
        public void onDisplaying() {
        }

        @Override
        public void onFailed(Throwable throwable) {
            onAdFailed(throwable);
        }

        @Override
        public void onFinished() {
            onAdFinished();
        }

        /**
         * Closed, terminated, skipped and triggered all map to onAdFinished. If the SDK reports
         * several of these for one ad, the caller's onAdFinished runs each time.
         */
        @Override
        public void onClosed() {
            onAdFinished();
        }

        @Override
        public void onTerminated() {
            onAdFinished();
        }

        @Override
        public void onSkipped() {
            onAdFinished();
        }

        @Override
        public void onTriggered() {
            onAdFinished();
        }

        public abstract void onAdFailed(Throwable t);

        public abstract void onAdFinished();
    }

    public interface OnAdUtilListener {

        void onAdFinished();

        void onAdFailed(Throwable t);

    }

    /**
     * The private constructor keeps AdImpl a static-only holder.
     */
    private AdImpl() {
    }
}
