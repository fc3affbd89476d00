package com.lab.education.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zenderex.tyrant.util.Utils;

/**
 * Frosted backgrounds for dialogs: a screenshot of the window, shrunk and box-blurred.
 */
public final class BlurUtil {
    private BlurUtil() {
    }

    /**
     * A copy of the window's drawing cache, which the window may recycle.
     */
    public static Bitmap takeScreenShot(Bitmap drawingCache) {
        return drawingCache.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Shrinks the bitmap by {@code scale}, then blurs it with a box of {@code radius} pixels.
     */
    public static BitmapDrawable createBlurImg(Bitmap bitmap, int radius, int scale) {
        int width = Math.max(1, bitmap.getWidth() / scale);
        int height = Math.max(1, bitmap.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return new BitmapDrawable(Utils.getApp().getResources(), boxBlur(small, radius));
    }

    public static BitmapDrawable createBlurImg2(Bitmap bitmap, int radius, int scale) {
        return createBlurImg(bitmap, radius, scale);
    }

    private static Bitmap boxBlur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        blurPass(pixels, buffer, width, height, radius, 1, width);
        blurPass(buffer, pixels, height, width, radius, width, 1);
        Bitmap result = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours along one direction: {@code lines} lines of
     * {@code length} pixels, {@code step} apart within a line and {@code lineStep} apart between lines.
     */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int color = in[start + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
