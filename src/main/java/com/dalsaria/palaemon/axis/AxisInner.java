/*
 * Static pass-through to the GonScreenAdapter singleton for scaling sizes and reading screen
 * dimensions, limited to the library group. Unlike Axis it keeps no state of its own, so every
 * call reads the adapter's current values.
 */
package com.dalsaria.palaemon.axis;

import android.support.annotation.RestrictTo;

import com.dalsaria.gonzalez.GonScreenAdapter;

/**
 * GonScreenAdapter的帮助类
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AxisInner {

    public static int scaleX(int size) {
        return GonScreenAdapter.getInstance().scaleX(size);
    }

    public static int scaleY(int size) {
        return GonScreenAdapter.getInstance().scaleY(size);
    }

    public static int getWidth() {
        return GonScreenAdapter.getInstance().getScreenWidth();
    }

    public static int getHeight() {
        return GonScreenAdapter.getInstance().getScreenHeight();
    }

    /**
     * 按照短边等比
     *
     * @param size dp值
     * @return 适配后的pix值
     */
    public static int scale(int size) {
        // Same shorter-side rule as Axis.scale, but using the adapter's screen and default sizes.
        // For example, with default sides of 1920x1080 on a 1280x720 screen, scale(30) =
        // 30*720/1080 = 20.
        return size * Math.min(GonScreenAdapter.getInstance().getScreenWidth(), GonScreenAdapter.getInstance().getScreenHeight()) / Math.min(GonScreenAdapter.getInstance().getDefaultWidth(), GonScreenAdapter.getInstance().getDefaultHeight());
    }
}
