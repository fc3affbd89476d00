// Stand-in for the noober BackgroundLibrary: applies bl_* backgrounds to the views an activity inflates.
package com.noober.background;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

public class BackgroundLibrary {
    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

    private BackgroundLibrary() {
    }

    /**
     * Call before super.onCreate. Installs a factory on the activity's inflater (if it has none
     * yet); the factory builds only tags carrying bl_* attributes and leaves the rest to the
     * inflater.
     */
    public static void inject(Activity activity) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        if (inflater.getFactory() != null) {
            return;
        }
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                if (!BackgroundFactory.hasBackgroundAttributes(attrs)) {
                    return null;
                }
                View view = createView(inflater, name, context, attrs);
                if (view != null) {
                    BackgroundFactory.setViewBackground(context, attrs, view);
                }
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    private static View createView(LayoutInflater inflater, String name, Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < 29) {
            // createView(Context, ...) is API 29; older systems keep the inflater's own view.
            return null;
        }
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(context, name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                    // Try the next package.
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            // Leave the tag to the inflater.
        }
        return null;
    }
}
