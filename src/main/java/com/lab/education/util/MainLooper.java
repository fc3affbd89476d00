package com.lab.education.util;

import android.os.Handler;
import android.os.Looper;

public final class MainLooper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainLooper() {
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
