// Stand-in for ExoPlayer's ColorParser: parses CSS colour strings into ARGB ints via android.graphics.Color.
package com.google.android.exoplayer2.util;

import android.graphics.Color;

public final class ColorParser {
    private ColorParser() {
    }

    /**
     * CSS order: "#RRGGBBAA" puts alpha last (Android's "#AARRGGBB" puts it first); "#RRGGBB" and
     * colour names are read by {@link Color#parseColor(String)}.
     */
    public static int parseCssColor(String colorExpression) {
        if (colorExpression == null) {
            throw new IllegalArgumentException("null colour");
        }
        String color = colorExpression.trim();
        if (color.length() == 9 && color.charAt(0) == '#') {
            int rgba = (int) Long.parseLong(color.substring(1), 16);
            return (rgba >>> 8) | (rgba << 24);
        }
        return Color.parseColor(color);
    }
}
