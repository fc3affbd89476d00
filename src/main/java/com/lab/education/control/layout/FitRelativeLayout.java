/*
 * Relative layout built on GonRelativeLayout that also implements ILayoutAttachDetach. Its
 * constructors only forward to the parent, and its two overrides call the ViewGroup attach and
 * detach methods unchanged.
 */
package com.lab.education.control.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.hqplayer.scale.ILayoutAttachDetach;

public class FitRelativeLayout extends GonRelativeLayout implements ILayoutAttachDetach {
    public FitRelativeLayout(Context context) {
        super(context);
    }

    public FitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * ViewGroup declares attachViewToParent and detachViewFromParent as protected. Overriding them
     * as public lets code outside the class hierarchy call them on this layout.
     */
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
    }
}
