// Stand-in for the tyrant utility library's logger (com.zenderex.tyrant.util.LogUtils).
package com.zenderex.tyrant.util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /**
     * Logs the contents joined by spaces at info level.
     */
    public static void i(Object... contents) {
        StringBuilder builder = new StringBuilder();
        if (contents != null) {
            for (Object content : contents) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(content);
            }
        }
        Log.i(TAG, builder.toString());
    }
}
