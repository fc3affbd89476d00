/*
 * Subclass of DBLinearLayout that adds no behaviour of its own; each of its three constructors
 * passes the context, attributes and default style straight to the parent unchanged.
 */
package com.lab.education.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBLinearLayout;

public class FitLinearLayout extends DBLinearLayout {
    public FitLinearLayout(Context context) {
        super(context);
    }

    public FitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
