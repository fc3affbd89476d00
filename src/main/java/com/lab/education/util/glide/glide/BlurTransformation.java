/*
 * Provides a Glide bitmap transformation that blurs pictures. transform draws a shrunk copy of the
 * source into a pooled bitmap and reads its pixels into an array. It then runs boxBlur three times
 * in each direction: every horizontal pass writes into buffer, and the vertical pass that follows
 * writes back into pixels, so the final result ends up in pixels. equals, hashCode and
 * updateDiskCacheKey all depend on the radius, so blurs with different radii are cached apart.
 */
package com.lab.education.util.glide.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the picture: it is scaled down by {@link #SAMPLING}, then box-blurred three times
 * horizontally and vertically with the given radius (which approximates a Gaussian blur).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.lab.education.util.glide.glide.BlurTransformation";
    /**
     * The ID bytes are fed into the disk cache key together with the radius.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int SAMPLING = 4;
    private static final int MAX_RADIUS = 25;
    private static final int PASSES = 3;

    private final int radius;

    public BlurTransformation(int radius) {
        // Clamps the radius into 1 to 25; for example 40 becomes 25 and -5 becomes 1.
        this.radius = Math.max(1, Math.min(MAX_RADIUS, radius));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Output is a quarter of each side and at least 1 pixel; for example 1000x600 becomes
        // 250x150, and the blur then works on 37,500 pixels.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With the canvas scaled down by 4, drawing the full source at 0,0 fills the small bitmap,
        // and the filter flag smooths the downscaling.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // The arrays alternate roles, so after every pair of passes the blurred pixels are back in
        // pixels, which is what setPixels reads.
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst, with a running sum
     * per channel; edge pixels are repeated beyond the border.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        // For rows, each line starts at line*width and steps by 1; for columns, it starts at the
        // column index and steps by width.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            long a = 0, red = 0, green = 0, blue = 0;
            // Primes the sum with the window around index 0; for example r=2 reads indexes -2 to
            // 2, clamped to 0,0,0,1,2.
            for (int k = -r; k <= r; k++) {
                int c = src[start + clamp(k, length) * step];
                a += (c >>> 24);
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is averaged with integer division and is at most 255, so it fits
                // its 8 bits; the cast keeps the low 32 bits of the long.
                dst[start + i * step] = (int) ((a / window) << 24 | (red / window) << 16
                        | (green / window) << 8 | (blue / window));
                // Slides the window one step: element i-r leaves and i+r+1 enters, so for r=2 the
                // window for i=1 is -1 to 3.
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
