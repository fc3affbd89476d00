/*
 * Deprecated static helper that converts sizes between a 1920x1080 design canvas and the real
 * screen. init must run first, because it caches the display width, height and scaled density.
 * Until then both screen sizes are 0, so scaleX and scaleY return 0, toDesignX and toDesignY throw
 * ArithmeticException, and the text-size helpers divide by a zero density.
 */
package com.dalsaria.palaemon.axis;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

@Deprecated
public class Axis {
    private static int width = 1920;
    private static int height = 1080;
    private static int screenHeight;
    private static int screenWidth;
    private static float scaledDensity;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Axis.screenWidth = dm.widthPixels;
        Axis.screenHeight = dm.heightPixels;
        Axis.scaledDensity = dm.scaledDensity;
        // Snapping 1008 up to 1080 makes scaleY(1080) return exactly 1080 instead of 1008; 672 is
        // snapped to 720 the same way.
        if (screenHeight == 672) {
            Axis.screenHeight = 720;
        }
        if (screenHeight == 1008) {
            Axis.screenHeight = 1080;
        }
    }

    public static int scaleX(int size) {
        // Integer math multiplies before dividing, and the result is truncated: on a 1280-wide
        // screen, scaleX(100) = 100*1280/1920 = 66.
        return size * screenWidth / width;
    }

    public static int scaleY(int size) {
        return size * screenHeight / height;
    }

    public static int getWidth() {
        return screenWidth;
    }

    public static int getHeight() {
        return screenHeight;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    /**
     * Inverse of scaleX, with its own truncation, so a round trip can drift: with a 1280-wide
     * screen, toDesignX(scaleX(100)) = 66*1920/1280 = 99.
     */
    public static int toDesignX(int size) {
        return size * width / screenWidth;
    }

    public static int toDesignY(int size) {
        return size * height / screenHeight;
    }

    /**
     * 按照短边等比
     *
     * @param size dp值
     * @return 适配后的pix值
     */
    public static int scale(int size) {
        // Both sides are compared by their shorter edge: on 1280x720, scale(100) = 100*720/1080 =
        // 66.
        return size * Math.min(screenWidth, screenHeight) / Math.min(width, height);
    }

    public static void adaptionTextSize(TextView textView, int size) {
        // scale returns pixels, and dividing by scaledDensity turns them into the sp units that
        // setTextSize(float) expects.
        textView.setTextSize(scale(size) / Axis.getScaledDensity());
    }

    public static int scaleTextSize(int size) {
        return (int) (scale(size) / Axis.getScaledDensity());
    }
}
