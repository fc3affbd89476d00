/*
 * Wraps the splash ad manager behind two static calls: init configures it with the app key, secret
 * and build channel, and register creates a splash container, attaches a listener and opens it.
 * The container's seven display events pass through AdListenerAdapter, which folds them into two
 * outcomes, finished or failed, and register forwards those to the caller's OnAdUtilListener.
 * Closed, triggered, terminated, skipped and finished all count as finished, so the caller goes on
 * the same way however the ad ended.
 */
package com.lab.education.impl;

import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.lab.education.bll.ChannelUtil;

public class AdImpl {
    private AdImpl() {

    }

    public static void init(Context application) {
        DalsariaAdManager.init(application, "YOUR_DALSARIA_AD_APP_KEY", "YOUR_DALSARIA_AD_APP_SECRET", ChannelUtil.getChannel());
    }

    /**
     * The caller's listener may be null; each forwarding callback checks for that, so the ad still
     * opens and runs with nobody told when it ends.
     */
    public static void register(Context context, final OnAdUtilListener onAdUtilListener) {
        IAdContainer splashAdContainer = DalsariaAdManager.getInstance().createSplashAdContainer(context);
        splashAdContainer.setOnAdDisplayListener(new AdListenerAdapter() {
            @Override
            public void onAdFinished() {
                if (onAdUtilListener != null) {
                    onAdUtilListener.onAdFinished();
                }
            }

            @Override
            public void onAdFailed(Throwable throwable) {
                if (onAdUtilListener != null) {
                    onAdUtilListener.onAdFailed(throwable);
                }
            }
        });
        // The display listener is attached before open, so events raised once the ad starts
        // already have a receiver.
        splashAdContainer.open(false);
    }

    /**
     * Implemented by callers to learn that the splash ad is over, whatever ended it, or that it
     * failed with the given error.
     */
    public interface OnAdUtilListener {
        void onAdFinished();

        void onAdFailed(Throwable throwable);
    }

    /**
     * Maps the container's events onto two abstract callbacks: onDisplaying does nothing, onFailed
     * goes to onAdFailed, and each of the other five goes to onAdFinished.
     */
    public static abstract class AdListenerAdapter implements OnAdDisplayListener {
        @Override
        public void onDisplaying() {
        }

        @Override
        public void onFinished() {
            onAdFinished();
        }

        @Override
        public void onFailed(Throwable throwable) {
            onAdFailed(throwable);
        }

        @Override
        public void onClosed() {
            onAdFinished();
        }

        @Override
        public void onTriggered() {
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

        public abstract void onAdFinished();

        public abstract void onAdFailed(Throwable throwable);
    }
}
