/*
 * Subclass of DBFrameLayout that adds no behaviour of its own; each of its three constructors
 * passes the context, attributes and default style straight to the parent.
 */
package com.lab.education.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBFrameLayout;

public class FitFrameLayout extends DBFrameLayout {
    public FitFrameLayout(Context context) {
        super(context);
    }

    public FitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
