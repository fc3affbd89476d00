/*
 * Single-line text view that cuts overflowing text with a trailing ellipsis. The repeat limit only
 * takes effect if ellipsize is switched to MARQUEE.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class FitMarqueeTextView extends FitTextView {
    public FitMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(true);
        setHorizontallyScrolling(false);
        setMarqueeRepeatLimit(-1);
    }
}
