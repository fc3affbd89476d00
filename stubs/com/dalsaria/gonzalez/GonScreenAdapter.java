// Stand-in for the gonzalez screen adapter: maps 1920x1080 design pixels to the real screen.
package com.dalsaria.gonzalez;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales design pixels (a 1920x1080 landscape screen) to screen pixels. It sets itself up from the
 * system display on first use; {@link #reset(DisplayMetrics)} takes newer metrics.
 */
public class GonScreenAdapter {
    private static final int DEFAULT_WIDTH = 1920;
    private static final int DEFAULT_HEIGHT = 1080;

    private static volatile GonScreenAdapter instance;

    private volatile int screenWidth = DEFAULT_WIDTH;
    private volatile int screenHeight = DEFAULT_HEIGHT;

    private GonScreenAdapter() {
    }

    public static GonScreenAdapter getInstance() {
        if (instance == null) {
            synchronized (GonScreenAdapter.class) {
                if (instance == null) {
                    GonScreenAdapter adapter = new GonScreenAdapter();
                    adapter.reset(Resources.getSystem().getDisplayMetrics());
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    /**
     * Takes the screen size from the metrics. The design is landscape, so the long side is the
     * width. Empty metrics leave the current size.
     */
    public synchronized void reset(DisplayMetrics displayMetrics) {
        if (displayMetrics == null || displayMetrics.widthPixels <= 0 || displayMetrics.heightPixels <= 0) {
            return;
        }
        screenWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        screenHeight = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public int scaleX(int designPx) {
        return scale(designPx, screenWidth, DEFAULT_WIDTH);
    }

    public int scaleY(int designPx) {
        return scale(designPx, screenHeight, DEFAULT_HEIGHT);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    public int getDefaultHeight() {
        return DEFAULT_HEIGHT;
    }

    /**
     * Rounds half away from zero, so negative offsets scale like positive ones; a non-zero value
     * never shrinks to 0 (a 1 px line stays visible).
     */
    private static int scale(int designPx, int screen, int design) {
        if (designPx == 0) {
            return 0;
        }
        int px = (int) Math.round(Math.abs(designPx) * (double) screen / design);
        if (px == 0) {
            px = 1;
        }
        return designPx < 0 ? -px : px;
    }
}
