// Stand-in for the noober BackgroundFactory: sets a view's background from its bl_* XML attributes.
package com.noober.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;

/**
 * Attributes (res/values/noober_attrs.xml): bl_corners_radius, bl_focused_drawable,
 * bl_unFocused_drawable. A view with none of them keeps its background.
 */
public class BackgroundFactory {
    private static final String[] NAMES = {"bl_corners_radius", "bl_focused_drawable", "bl_unFocused_drawable"};

    private BackgroundFactory() {
    }

    public static void setViewBackground(Context context, AttributeSet attrs, View view) {
        if (context == null || attrs == null || view == null || !hasBackgroundAttributes(attrs)) {
            return;
        }
        // Ids by name, ascending as obtainStyledAttributes needs; this package has no R class.
        int[] ids = new int[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            ids[i] = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            if (ids[i] == 0) {
                return;
            }
        }
        int[] sorted = ids.clone();
        java.util.Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            // Only these three bl_ attributes are read; the noober library also builds backgrounds
            // from others such as bl_solid_color, while here a view with only other bl_
            // attributes, or only a radius, keeps its background.
            float radius = a.getDimension(java.util.Arrays.binarySearch(sorted, ids[0]), 0f);
            Drawable focused = a.getDrawable(java.util.Arrays.binarySearch(sorted, ids[1]));
            Drawable unFocused = a.getDrawable(java.util.Arrays.binarySearch(sorted, ids[2]));
            if (focused == null && unFocused == null) {
                return;
            }
            view.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setFocusedDrawable(focused)
                    .setUnFocusedDrawable(unFocused)
                    .build());
        } finally {
            a.recycle();
        }
    }

    static boolean hasBackgroundAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name != null && name.startsWith("bl_")) {
                return true;
            }
        }
        return false;
    }
}
