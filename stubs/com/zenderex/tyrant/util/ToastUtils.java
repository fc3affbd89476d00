// Stand-in for the tyrant utility library's toast helper (com.zenderex.tyrant.util.ToastUtils).
package com.zenderex.tyrant.util;

import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows a short toast from the registered app, on the main thread.
     */
    public static void showShort(final CharSequence text) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
