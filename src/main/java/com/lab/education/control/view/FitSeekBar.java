/*
 * Subclass of GonSeekBar that adds no behaviour; each of its three constructors passes its
 * arguments straight to the parent.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonSeekBar;

public class FitSeekBar extends GonSeekBar {
    public FitSeekBar(Context context) {
        super(context);
    }

    public FitSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
