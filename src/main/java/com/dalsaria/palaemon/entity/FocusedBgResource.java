/*
 * Holds the settings for one focus background: a draw type, an image resource id, the corner
 * length, the line widths and the four edge offsets, plus flags for animation, background type and
 * ignoring focus. The constructor sets every public drawing field. The three private flags keep
 * their defaults (animation on, type 0, focus not ignored) until their setters are called.
 */
package com.dalsaria.palaemon.entity;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;

public class FocusedBgResource {
    /**
     * 长方型
     */
    public static final int TYPE_RECT = 1;
    /**
     * 圆角矩形
     */
    public static final int TYPE_ROUND = 2;

    /**
     * Defaults to true, so drawing is animated unless setDrawWithAnimation(false) is called.
     */
    private boolean drawWithAnimation = true;
    /**
     * 绘制类型
     */
    public PalaemonFocusPaintViewDelegate.DrawType drawType = PalaemonFocusPaintViewDelegate.DrawType.eight;
    /**
     * 用于绘制四角的图片
     */
    public int resId;
    public int cornerLength;/*四角的长度*/
    public int cursorWidth;/*四角框的线的宽度*/
    public int cursorHeight;/*四角框的线的宽度*/
    /**
     * Each edge moves on its own; for example, leftoffset = 4 and rightOffset = -4 shift the drawn
     * box 4 to the left without changing its width.
     */
    public int leftoffset, topOffset, rightOffset, bottomOffset;//View 四边都向外偏移多少，或向里减小   负向内减小  整形

    /**
     * Starts at 0, which is neither TYPE_RECT nor TYPE_ROUND. The setter stores any int without
     * checking it against those constants.
     */
    private int focusedBgType;

    private boolean ignoreFocus;

    public FocusedBgResource(
            PalaemonFocusPaintViewDelegate.DrawType drawType, int resId, int cornerLength,
            int cursorWidth, int cursorHeight,
            int leftoffset, int topOffset,
            int rightOffset, int bottomOffset) {

        this.drawType = drawType;
        /*图片*/
        this.resId = resId;
        /*四角的长度*/
        this.cornerLength = cornerLength;
        /*四角框的线的宽度*/
        this.cursorWidth = cursorWidth;
        this.cursorHeight = cursorHeight;
        /*四边的偏移*/
        this.leftoffset = leftoffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    public boolean isDrawWithAnimation() {
        return drawWithAnimation;
    }

    public void setDrawWithAnimation(boolean drawWithAnimation) {
        this.drawWithAnimation = drawWithAnimation;
    }

    public int getFocusedBgType() {
        return focusedBgType;
    }

    public void setFocusedBgType(int focusedBgType) {
        this.focusedBgType = focusedBgType;
    }

    public boolean isIgnoreFocus() {
        return ignoreFocus;
    }

    public void setIgnoreFocus(boolean ignoreFocus) {
        this.ignoreFocus = ignoreFocus;
    }
}
