package com.dalsaria.palaemon.interfaces;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Draws the focus frame and animates it between views.
 */
public interface PalaemonFocusPaintView {
    /**
     * 隐藏焦点框
     */
    void hideFocusedViewMove();

    /**
     * 显示View
     *
     * @param selectedView 选中的View
     */
    void showFocusedViewMove(@Nullable View selectedView);

    /**
     * 移动焦点
     *
     * @param selectedView 选中的View
     */
    void moveFocus(View selectedView, int duration, int duration1);

    /**
     * 移动焦点
     *
     * @param selectedRect 选中View的Rect
     */
    void moveFocus(Rect selectedRect);


    /**
     * Moves the frame using separate rects for the translation and the scaled size.
     */
    void moveFocus(Rect translateRect, Rect scaleRect);

    /**
     * 移动焦点
     *
     * @param translateRect 位移Rect
     * @param scaleRect     缩放Rect
     * @param duration      时间
     */
    void moveFocus(Rect translateRect, Rect scaleRect, int duration);

    /**
     * 显示移动焦点的View
     */
    void onDraw(Canvas canvas);

    /**
     * 显示移动焦点的View
     */
    void onDraw(Canvas canvas, boolean flag);
}
