package com.lab.education.util;

import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(long millisecond) {
        long seconds = Math.max(0, millisecond) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The position of a player, formatted as {@link #formatTime(long)}.
     */
    public static String getPlayTime(long millisecond) {
        return formatTime(millisecond);
    }
}
