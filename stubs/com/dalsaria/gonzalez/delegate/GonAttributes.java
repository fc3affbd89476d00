// Stand-in for the gonzalez attribute reader: reads the gon_* XML attributes (res/values/gonzalez_attrs.xml).
package com.dalsaria.gonzalez.delegate;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * The attrs are declared in the app's resources; their ids are looked up by name, since this
 * package has no R class of its own.
 */
final class GonAttributes {
    private static final String[] NAMES = {
            "gon_width", "gon_height",
            "gon_margin", "gon_marginLeft", "gon_marginTop", "gon_marginRight", "gon_marginBottom",
            "gon_padding", "gon_paddingLeft", "gon_paddingTop", "gon_paddingRight", "gon_paddingBottom",
            "gon_textSize"
    };

    private static String cachedPackage;
    /** Attr ids found, ascending as obtainStyledAttributes needs, and their names. */
    private static int[] cachedIds;
    private static String[] cachedNames;

    private final TypedArray array;
    private final String[] names;

    private GonAttributes(TypedArray array, String[] names) {
        this.array = array;
        this.names = names;
    }

    /** Null when there are no attributes to read. */
    static GonAttributes obtain(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return null;
        }
        int[] ids;
        String[] names;
        synchronized (GonAttributes.class) {
            String pkg = context.getPackageName();
            if (cachedIds == null || !pkg.equals(cachedPackage)) {
                resolve(context.getResources(), pkg);
            }
            ids = cachedIds;
            names = cachedNames;
        }
        if (ids.length == 0) {
            return null;
        }
        return new GonAttributes(context.obtainStyledAttributes(attrs, ids), names);
    }

    private static void resolve(Resources res, String pkg) {
        long[] pairs = new long[NAMES.length];
        int n = 0;
        for (int i = 0; i < NAMES.length; i++) {
            int id = res.getIdentifier(NAMES[i], "attr", pkg);
            if (id != 0) {
                pairs[n++] = ((id & 0xffffffffL) << 8) | i;
            }
        }
        long[] found = Arrays.copyOf(pairs, n);
        Arrays.sort(found);
        int[] ids = new int[n];
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            ids[i] = (int) (found[i] >>> 8);
            names[i] = NAMES[(int) (found[i] & 0xff)];
        }
        cachedPackage = pkg;
        cachedIds = ids;
        cachedNames = names;
    }

    int getInt(String name, int defValue) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return array.hasValue(i) ? array.getInt(i, defValue) : defValue;
            }
        }
        return defValue;
    }

    void recycle() {
        array.recycle();
    }
}
