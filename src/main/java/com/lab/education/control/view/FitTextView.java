/*
 * Subclass of DBTextView that adds no behaviour; each of its three constructors passes its
 * arguments straight to the parent.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBTextView;

public class FitTextView extends DBTextView {
    public FitTextView(Context context) {
        super(context);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
