/*
 * A RelativeLayout subclass that hands its directional focus targets, key listener and focus scale
 * and background settings to two delegates, both built in init. It can also act as a single focus
 * stop for its whole subtree. With block focus on, the layout is focusable itself and blocks its
 * descendants. requestFocus opens it so focus passes to a child, requestChildFocus closes it again
 * once a child holds focus, and focusSearch reopens it and any blocking groups above the found
 * view so focus can move on. Every constructor runs init before initAttributes, because
 * initAttributes uses the system delegate.
 */
package com.dalsaria.palaemon.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.delegate.BasePalaemonFocusViewGroupSystemDelegate;
import com.dalsaria.palaemon.delegate.PalaemonFocusMoveDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusViewGroup;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * 1.获取焦点放大的功能
 * 2.根据focusable和decendantfocusability两个属性实现焦点拦截功能
 */

public class DBRelativeLayout extends GonRelativeLayout implements PalaemonFocusViewGroup {

    /**
     * Built in init and sent every directional, listener and focus ratio call below. It is
     * package-private, so other classes in this package can read or replace it.
     */
    BasePalaemonFocusViewGroupSystemDelegate mBasePalaemonFocusViewGroupSystemDelegate;
    /**
     * When true, the layout and its subtree act as one focus stop. It is set from the
     * pal_focus_block attribute or from setBlockFocus, and the one-argument constructor leaves it
     * false.
     */
    private boolean isBlockFocus = false;

    /**
     * This constructor skips initAttributes, so block focus stays off and the system delegate
     * never reads XML attributes.
     */
    public DBRelativeLayout(Context context) {
        super(context, null);
        init();
    }

    public DBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributes(context, attrs);
    }

    public DBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DBRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttributes(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The move delegate sees every key before the IME, but its return value is ignored, so it
        // never consumes the event and dispatch always goes on to super.
        palaemonFocusMoveDelegate.dispatchKeyEvent(event);
        return super.dispatchKeyEventPreIme(event);
    }

    //保留默认分发效果，这里不做拦截操作
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Both delegates are created here before anything else runs, because initAttributes and most
     * of the delegate calls below use them without a null check.
     */
    private void init() {
        mBasePalaemonFocusViewGroupSystemDelegate = new BasePalaemonFocusViewGroupSystemDelegate(this);
        palaemonFocusMoveDelegate = new PalaemonFocusMoveDelegate(this);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        // The current isBlockFocus value, still false at this point, is the default. The value is
        // applied through setBlockFocus, so true also makes the layout focusable and blocks its
        // descendants at once.
        try {
            //拦截焦点属性
            setBlockFocus(a.getBoolean(R.styleable.PalaemonView_pal_focus_block, isBlockFocus));
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            a.recycle();
        }
        // The system delegate parses the same attribute set on its own, which needs init to have
        // run first.
        mBasePalaemonFocusViewGroupSystemDelegate.initAttributes(context, attrs);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // super runs first so the child's focus is recorded. In block mode the layout then closes
        // again, so the next focus arriving from outside stops at the layout and must pass through
        // requestFocus to reach a child.
        super.requestChildFocus(child, focused);
        if (this.isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (this.isBlockFocus) {
            // Opened before searching because a group that blocks descendants offers only itself
            // as a candidate, so without this, focus could not move between children of this
            // layout.
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            View nextFocus = super.focusSearch(focused, direction);
            View parent = nextFocus;
            // Walks from the found view up to the root, switching every group on the path that
            // blocks descendants, the found view included, to FOCUS_AFTER_DESCENDANTS. This keeps
            // a blocking group on the path from holding focus on itself.
            while (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    if (viewGroup.getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                        viewGroup.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                }
                // Stops at the first parent that is not a View, such as the view root, or when
                // there is no parent.
                if (parent.getParent() != null && parent.getParent() instanceof View) {
                    parent = (View) parent.getParent();
                } else {
                    break;
                }
            }
            // This layout stays at FOCUS_AFTER_DESCENDANTS until requestChildFocus closes it for
            // the next child that takes focus.
            return nextFocus;
        } else {
            return super.focusSearch(focused, direction);
        }
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (palaemonFocusMoveDelegate != null) {
            palaemonFocusMoveDelegate.onDetachedFromWindow();
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Opening the layout before super makes it unfocusable and lets descendants take focus, so
        // super.requestFocus passes focus into a child rather than onto the layout.
        // requestChildFocus then closes it again.
        if (this.isBlockFocus) {
            setFocusable(false);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }


    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener onPalaemonFocusListener) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    @Override
    public void requestPalaemonFocus() {
        mBasePalaemonFocusViewGroupSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        return mBasePalaemonFocusViewGroupSystemDelegate.left();
    }

    @Override
    public boolean up() {
        return mBasePalaemonFocusViewGroupSystemDelegate.up();
    }

    @Override
    public boolean right() {
        return mBasePalaemonFocusViewGroupSystemDelegate.right();
    }

    @Override
    public boolean down() {
        return mBasePalaemonFocusViewGroupSystemDelegate.down();
    }

    /**
     * Each id or View setter for a direction goes to the system delegate one to one, and the
     * layout keeps no copy of the target.
     */
    @Override
    public void setFocusLeftId(int focusLeftId) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftId(focusLeftId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftView(focusLeftView);
    }

    @Override
    public void setFocusRightId(int focusRightId) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightId(focusRightId);
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightView(focusRightView);
    }

    @Override
    public void setFocusUpId(int focusUpId) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpId(focusUpId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int focusDownId) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownId(focusDownId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownView(focusDownView);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 焦点放大控制
    ///////////////////////////////////////////////////////////////////////////

    private PalaemonFocusMoveDelegate palaemonFocusMoveDelegate;

    public void setOnGlobalFocusChangedListner(PalaemonFocusMoveDelegate.OnGlobalFocusChangedListener onGlobalFocusChangedListener) {
        palaemonFocusMoveDelegate.setOnGlobalFocusChangedListener(onGlobalFocusChangedListener);
    }

    public void setOnFocusedViewScaleListener(PalaemonFocusMoveDelegate.OnFocusedViewScaleListener onFocusedViewScaleListener) {
        palaemonFocusMoveDelegate.setOnFocusedViewScaleListener(onFocusedViewScaleListener);
    }

    public boolean isBlockFocus() {
        return isBlockFocus;
    }

    public void setBlockFocus(boolean blockFocus) {
        isBlockFocus = blockFocus;
        // Passing false only clears the flag. The focusable and descendant settings applied
        // earlier stay as they are until requestFocus or focusSearch change them.
        if (this.isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setDrawFocusedBgDisable(boolean drawFocusedBgDisable) {
        if (palaemonFocusMoveDelegate != null) {
            palaemonFocusMoveDelegate.setDrawFocusedBgDisable(drawFocusedBgDisable);
        }
    }

    @Deprecated
    public void setScaleBgDisable(boolean scaleBgDisable) {
        if (palaemonFocusMoveDelegate != null) {
            palaemonFocusMoveDelegate.setScaleBgDisable(scaleBgDisable);
        }
    }

    /**
     * The focus ratio and background live in the system delegate, and getOnFocusRatio and
     * getOnFocusBgRes read them back from it.
     */
    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusBgRes(onFocusBgRes);
    }

    @Override
    public float getOnFocusRatio() {
        return mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusRatio();
    }

    public void setPalaemonKeyListener(PalaemonKeyListener onPalaemonKeyListener) {
        mBasePalaemonFocusViewGroupSystemDelegate.setPalaemonKeyListener(onPalaemonKeyListener);
    }

}
