// Stand-in for the gonzalez GonViewDelegate: keeps a view's size, margins and paddings in design pixels and applies them scaled.
package com.dalsaria.gonzalez.delegate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.IGonView;

/**
 * Values given here are 1920x1080 design pixels. Sizes and margins reach the view through its
 * layout params (the view hands them to {@link #setLayoutParams} before applying them); paddings
 * are set on the view at once. A value never given leaves the view's own.
 */
public class GonViewDelegate implements IGonView {
    protected static final int UNSET = Integer.MIN_VALUE;

    protected final View view;

    private int gonWidth = UNSET;
    private int gonHeight = UNSET;
    private int gonMarginLeft = UNSET;
    private int gonMarginTop = UNSET;
    private int gonMarginRight = UNSET;
    private int gonMarginBottom = UNSET;
    private int gonPaddingLeft = UNSET;
    private int gonPaddingTop = UNSET;
    private int gonPaddingRight = UNSET;
    private int gonPaddingBottom = UNSET;

    public GonViewDelegate(View view) {
        this.view = view;
    }

    /** Reads the gon_* attributes of the view's XML. */
    public void initAttributes(Context context, AttributeSet attrs) {
        GonAttributes a = GonAttributes.obtain(context, attrs);
        if (a == null) {
            return;
        }
        try {
            gonWidth = a.getInt("gon_width", gonWidth);
            gonHeight = a.getInt("gon_height", gonHeight);
            int margin = a.getInt("gon_margin", UNSET);
            if (margin != UNSET) {
                gonMarginLeft = gonMarginTop = gonMarginRight = gonMarginBottom = margin;
            }
            gonMarginLeft = a.getInt("gon_marginLeft", gonMarginLeft);
            gonMarginTop = a.getInt("gon_marginTop", gonMarginTop);
            gonMarginRight = a.getInt("gon_marginRight", gonMarginRight);
            gonMarginBottom = a.getInt("gon_marginBottom", gonMarginBottom);
            int padding = a.getInt("gon_padding", UNSET);
            if (padding != UNSET) {
                gonPaddingLeft = gonPaddingTop = gonPaddingRight = gonPaddingBottom = padding;
            }
            gonPaddingLeft = a.getInt("gon_paddingLeft", gonPaddingLeft);
            gonPaddingTop = a.getInt("gon_paddingTop", gonPaddingTop);
            gonPaddingRight = a.getInt("gon_paddingRight", gonPaddingRight);
            gonPaddingBottom = a.getInt("gon_paddingBottom", gonPaddingBottom);
            readAttributes(a);
        } finally {
            a.recycle();
        }
        applyPadding();
        updateLayoutParams();
    }

    /** Hook for subclasses reading more gon_* attributes. */
    void readAttributes(GonAttributes a) {
    }

    /** Writes the scaled sizes and margins into params the view is about to take. */
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        GonScreenAdapter adapter = GonScreenAdapter.getInstance();
        if (gonWidth != UNSET) {
            params.width = isSpecialSize(gonWidth) ? gonWidth : adapter.scaleX(gonWidth);
        }
        if (gonHeight != UNSET) {
            params.height = isSpecialSize(gonHeight) ? gonHeight : adapter.scaleY(gonHeight);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
            if (gonMarginLeft != UNSET) {
                mp.leftMargin = adapter.scaleX(gonMarginLeft);
            }
            if (gonMarginTop != UNSET) {
                mp.topMargin = adapter.scaleY(gonMarginTop);
            }
            if (gonMarginRight != UNSET) {
                mp.rightMargin = adapter.scaleX(gonMarginRight);
            }
            if (gonMarginBottom != UNSET) {
                mp.bottomMargin = adapter.scaleY(gonMarginBottom);
            }
        }
    }

    private static boolean isSpecialSize(int size) {
        return size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Re-applies the view's current params, if it has any yet, so a change shows. */
    private void updateLayoutParams() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            setLayoutParams(params);
            view.setLayoutParams(params);
        }
    }

    private void applyPadding() {
        GonScreenAdapter adapter = GonScreenAdapter.getInstance();
        view.setPadding(
                gonPaddingLeft != UNSET ? adapter.scaleX(gonPaddingLeft) : view.getPaddingLeft(),
                gonPaddingTop != UNSET ? adapter.scaleY(gonPaddingTop) : view.getPaddingTop(),
                gonPaddingRight != UNSET ? adapter.scaleX(gonPaddingRight) : view.getPaddingRight(),
                gonPaddingBottom != UNSET ? adapter.scaleY(gonPaddingBottom) : view.getPaddingBottom());
    }

    /** Design value of a px value on the given axis. */
    private static int toDesignX(int px) {
        GonScreenAdapter adapter = GonScreenAdapter.getInstance();
        return Math.round(px * (float) adapter.getDefaultWidth() / adapter.getScreenWidth());
    }

    private static int toDesignY(int px) {
        GonScreenAdapter adapter = GonScreenAdapter.getInstance();
        return Math.round(px * (float) adapter.getDefaultHeight() / adapter.getScreenHeight());
    }

    private ViewGroup.MarginLayoutParams marginParams() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }

    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        this.gonWidth = gonWidth;
        this.gonHeight = gonHeight;
        updateLayoutParams();
    }

    /** The design width given, else the view's fixed width in design px, else 0. */
    @Override
    public int getGonWidth() {
        if (gonWidth != UNSET) {
            return gonWidth;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null && params.width > 0 ? toDesignX(params.width) : 0;
    }

    @Override
    public void setGonWidth(int gonWidth) {
        this.gonWidth = gonWidth;
        updateLayoutParams();
    }

    @Override
    public int getGonHeight() {
        if (gonHeight != UNSET) {
            return gonHeight;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null && params.height > 0 ? toDesignY(params.height) : 0;
    }

    @Override
    public void setGonHeight(int gonHeight) {
        this.gonHeight = gonHeight;
        updateLayoutParams();
    }

    @Override
    public void setGonPadding(int gonPadding) {
        setGonPadding(gonPadding, gonPadding, gonPadding, gonPadding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonPaddingLeft = left;
        gonPaddingTop = top;
        gonPaddingRight = right;
        gonPaddingBottom = bottom;
        applyPadding();
    }

    @Override
    public void setGonMargin(int gonMargin) {
        setGonMargin(gonMargin, gonMargin, gonMargin, gonMargin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonMarginLeft = left;
        gonMarginTop = top;
        gonMarginRight = right;
        gonMarginBottom = bottom;
        updateLayoutParams();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonPaddingLeft != UNSET ? gonPaddingLeft : toDesignX(view.getPaddingLeft());
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        this.gonPaddingLeft = gonPaddingLeft;
        applyPadding();
    }

    @Override
    public int getGonPaddingTop() {
        return gonPaddingTop != UNSET ? gonPaddingTop : toDesignY(view.getPaddingTop());
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        this.gonPaddingTop = gonPaddingTop;
        applyPadding();
    }

    @Override
    public int getGonPaddingRight() {
        return gonPaddingRight != UNSET ? gonPaddingRight : toDesignX(view.getPaddingRight());
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        this.gonPaddingRight = gonPaddingRight;
        applyPadding();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonPaddingBottom != UNSET ? gonPaddingBottom : toDesignY(view.getPaddingBottom());
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        this.gonPaddingBottom = gonPaddingBottom;
        applyPadding();
    }

    @Override
    public int getGonMarginLeft() {
        if (gonMarginLeft != UNSET) {
            return gonMarginLeft;
        }
        ViewGroup.MarginLayoutParams mp = marginParams();
        return mp != null ? toDesignX(mp.leftMargin) : 0;
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        this.gonMarginLeft = gonMarginLeft;
        updateLayoutParams();
    }

    @Override
    public int getGonMarginTop() {
        if (gonMarginTop != UNSET) {
            return gonMarginTop;
        }
        ViewGroup.MarginLayoutParams mp = marginParams();
        return mp != null ? toDesignY(mp.topMargin) : 0;
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        this.gonMarginTop = gonMarginTop;
        updateLayoutParams();
    }

    @Override
    public int getGonMarginRight() {
        if (gonMarginRight != UNSET) {
            return gonMarginRight;
        }
        ViewGroup.MarginLayoutParams mp = marginParams();
        return mp != null ? toDesignX(mp.rightMargin) : 0;
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        this.gonMarginRight = gonMarginRight;
        updateLayoutParams();
    }

    @Override
    public int getGonMarginBottom() {
        if (gonMarginBottom != UNSET) {
            return gonMarginBottom;
        }
        ViewGroup.MarginLayoutParams mp = marginParams();
        return mp != null ? toDesignY(mp.bottomMargin) : 0;
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        this.gonMarginBottom = gonMarginBottom;
        updateLayoutParams();
    }
}
