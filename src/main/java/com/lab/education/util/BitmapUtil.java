package com.lab.education.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

/**
 * Large backgrounds are decoded as RGB_565, half the memory of the default; drawables that are no
 * bitmap (shapes, colours) are loaded as they are.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Drawable readResid(Context context, @DrawableRes int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap == null) {
            return ContextCompat.getDrawable(context, resId);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void setLargeBackground(View view, @DrawableRes int resId) {
        if (view != null) {
            view.setBackground(readResid(view.getContext(), resId));
        }
    }

    public static void setLargeImage(ImageView imageView, @DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageDrawable(readResid(imageView.getContext(), resId));
        }
    }
}
