// Stand-in for the gonzalez IGonView: a view whose size, margins and paddings are set in design pixels.
package com.dalsaria.gonzalez;

/**
 * Values are 1920x1080 design pixels; the view scales them with {@link GonScreenAdapter}.
 */
public interface IGonView {
    void setGonSize(int gonWidth, int gonHeight);

    int getGonWidth();

    void setGonWidth(int gonWidth);

    int getGonHeight();

    void setGonHeight(int gonHeight);

    void setGonPadding(int gonPadding);

    void setGonPadding(int left, int top, int right, int bottom);

    void setGonMargin(int gonMargin);

    void setGonMargin(int left, int top, int right, int bottom);

    int getGonPaddingLeft();

    void setGonPaddingLeft(int gonPaddingLeft);

    int getGonPaddingTop();

    void setGonPaddingTop(int gonPaddingTop);

    int getGonPaddingRight();

    void setGonPaddingRight(int gonPaddingRight);

    int getGonPaddingBottom();

    void setGonPaddingBottom(int gonPaddingBottom);

    int getGonMarginLeft();

    void setGonMarginLeft(int gonMarginLeft);

    int getGonMarginTop();

    void setGonMarginTop(int gonMarginTop);

    int getGonMarginRight();

    void setGonMarginRight(int gonMarginRight);

    int getGonMarginBottom();

    void setGonMarginBottom(int gonMarginBottom);
}
