/*
 * A GonView base for focus-paint surfaces that carries only an isDraw flag, which both subclasses
 * pass to their delegate's onDraw.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonView;

public class DalsariaPalaemonFocusPaint extends GonView {
    /**
     * Defaults to true; DalsariaPalaemonFocusPaintViewChild turns it off in its init.
     */
    public boolean isDraw = true;

    public DalsariaPalaemonFocusPaint(Context context) {
        super(context);
    }

    public DalsariaPalaemonFocusPaint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DalsariaPalaemonFocusPaint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plain setter; it requests no invalidate, so the change takes effect on the next draw.
     */
    public void setDraw(boolean draw) {
        isDraw = draw;
    }
}
