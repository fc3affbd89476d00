/*
 * Contract for focus-frame geometry. It gets a view's global Rect, then offsets that Rect by x and
 * y or scales it by a ratio, optionally relative to the focused view; each step returns a Rect.
 */
package com.dalsaria.palaemon.interfaces;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;

public interface PalaemonFocusMove {
    /**
     * 获取View的 left top right bottom 对象
     */
    Rect getGlobalRect(@NonNull View v);

    /**
     * 偏移Rect
     */
    Rect offsetRect(@NonNull Rect srcRect, int xOffset, int yOffset);

    /**
     * 缩放Rect
     */
    Rect scaleRect(@NonNull Rect srcRect, float ratio);

    /**
     * 缩放Rect
     */
    Rect scaleRect(@NonNull View focusView, @NonNull Rect srcRect, float ratio);
}
