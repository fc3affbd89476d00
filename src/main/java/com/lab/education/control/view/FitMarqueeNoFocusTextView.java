/*
 * Single-line text view that scrolls its text as an endless marquee without real focus. Every
 * constructor applies the same marquee settings through init(), and isFocused always reports true.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class FitMarqueeNoFocusTextView extends FitTextView {
    public FitMarqueeNoFocusTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setHorizontallyScrolling(false);
        // A limit of -1 repeats the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView only runs its marquee on a focused or selected view. Reporting focus lets the text
     * scroll even while focus is elsewhere.
     */
    @Override public boolean isFocused() {
        return true;
    }

    public FitMarqueeNoFocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitMarqueeNoFocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
