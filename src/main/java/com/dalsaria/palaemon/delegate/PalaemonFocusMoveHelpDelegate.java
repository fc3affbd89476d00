/*
 * Builds and reshapes a view's window-space bounds for focus-move effects. getGlobalRect takes the
 * view's window position plus its unscaled width and height; the scaleRect variants resize a rect
 * about its center; offsetRect shifts it. Each method except getGlobalRect changes and returns the
 * Rect passed in.
 */
package com.dalsaria.palaemon.delegate;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.palaemon.interfaces.PalaemonFocusMove;

public class PalaemonFocusMoveHelpDelegate implements PalaemonFocusMove {

    @Override
    public Rect getGlobalRect(@NonNull View view) {
        Rect globalRect = new Rect();
        int[] locationInfo = new int[2];
        view.getLocationInWindow(locationInfo);
        globalRect.left = locationInfo[0];
        globalRect.right = globalRect.left + view.getWidth();
        globalRect.top = locationInfo[1];
        globalRect.bottom = globalRect.top + view.getHeight();

        return globalRect;
    }

    @Override
    @Deprecated
    public Rect scaleRect(@NonNull Rect startRect, float sf) {
        int oldW = startRect.right - startRect.left;
        int newW = (int) (oldW * sf);
        int oldH = startRect.bottom - startRect.top;
        int newH = (int) (oldH * sf);

        startRect.right = startRect.left + newW;
        startRect.bottom = startRect.top + newH;

        // Shifts back by half the size change so the center stays put, rounding the half via +0.5;
        // e.g. width 100, sf 1.2 gives newW 120 and a shift of -10.
        startRect.offset((int) -((newW - oldW) / 2.0F + 0.5F), (int) -((newH - oldH) / 2.0F + 0.5F));
        return startRect;
    }

    @Override
    public Rect scaleRect(@NonNull View view, @NonNull Rect startRect, float sf) {
        // Grows by the gap between target and current scale, half per side; e.g. width 100, scaleX
        // 1, sf 1.1 moves left by -5.
        startRect.left = (int) (startRect.left - ((sf - view.getScaleX()) * view.getWidth() / 2));
        startRect.top = (int) (startRect.top - ((sf - view.getScaleY()) * view.getHeight() / 2));
        // Uses the already-updated left and top, so the order of these four lines matters.
        startRect.right = (int) (startRect.left + (view.getWidth() * sf));
        startRect.bottom = (int) (startRect.top + (view.getHeight() * sf));
        return startRect;
    }

    @Override
    public Rect offsetRect(@NonNull Rect targetRect, int deltaX, int deltaY) {
        targetRect.offset(deltaX, deltaY);
        return targetRect;
    }

}
