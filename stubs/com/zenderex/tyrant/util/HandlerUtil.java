// Stand-in for the tyrant utility library's main-thread helper (com.zenderex.tyrant.util.HandlerUtil).
package com.zenderex.tyrant.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtil {

    private static Handler sMain;

    private HandlerUtil() {
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main().post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        main().postDelayed(runnable, delayMillis);
    }

    public static void removeRunnable(Runnable runnable) {
        main().removeCallbacks(runnable);
    }

    /**
     * One Handler on the current main Looper, so removeRunnable finds what was posted.
     */
    static synchronized Handler main() {
        if (sMain == null || sMain.getLooper() != Looper.getMainLooper()) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }
}
