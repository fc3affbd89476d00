/*
 * Subclass of DBImageView that adds nothing of its own; each of its constructors forwards its
 * context, attributes and default style to the parent.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBImageView;

public class FitImageView extends DBImageView {
    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
