/*
 * A frame layout that joins the focus system. At construction it creates a focus-move delegate,
 * which sees every key event and is told when the layout detaches, and a focus-group delegate,
 * which receives every direction, listener, ratio and background call. With block-focus on, the
 * layout itself holds focus and keeps its children from taking it. A focus request or a focus
 * search opens the children again, and once a child takes focus the block comes back. Only the
 * constructors that receive an AttributeSet read XML attributes.
 */
package com.dalsaria.palaemon.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.delegate.BasePalaemonFocusViewGroupSystemDelegate;
import com.dalsaria.palaemon.delegate.PalaemonFocusMoveDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusViewGroup;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

public class DBFrameLayout extends GonFrameLayout implements PalaemonFocusViewGroup {

    private BasePalaemonFocusViewGroupSystemDelegate mBasePalaemonFocusViewGroupSystemDelegate;

    private PalaemonFocusMoveDelegate palaemonFocusMoveDelegate;
    /**
     * 控制子view是否接受焦点，如果不接受焦点，则可以通过效果。如果接受，则子view中存在可聚焦子view的时候 焦点不动
     */
    private boolean isBlockFocus = false;

    public DBFrameLayout(Context context) {
        super(context);
        // This constructor skips initAttributes, so block-focus stays off and the group delegate
        // gets no XML attributes.
        init();
    }

    public DBFrameLayout(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init();
        initAttributes(context, attributeset);
    }

    public DBFrameLayout(Context context, AttributeSet attributeset, int defStyle) {
        super(context, attributeset, defStyle);
        init();
        initAttributes(context, attributeset);
    }

    @TargetApi(21)
    public DBFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttributes(context, attrs);
    }

    /**
     * Must run before initAttributes, because that method forwards the attributes to the group
     * delegate created here.
     */
    private void init() {
        palaemonFocusMoveDelegate = new PalaemonFocusMoveDelegate(this);
        this.mBasePalaemonFocusViewGroupSystemDelegate = new BasePalaemonFocusViewGroupSystemDelegate(this);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
            try {
                // Uses the current value, false at this point, when pal_focus_block is absent. A
                // value of true also makes the layout focusable and blocks its descendants at
                // once.
                setBlockFocus(obtainStyledAttributes.getBoolean(R.styleable.PalaemonView_pal_focus_block, isBlockFocus));
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                obtainStyledAttributes.recycle();
            }
            // The group delegate reads its own attributes from the same set; this whole step is
            // skipped when attrs is null.
            this.mBasePalaemonFocusViewGroupSystemDelegate.initAttributes(context, attrs);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The move delegate sees each key event before normal dispatch, but its result is not
        // used; the return value comes from super alone.
        palaemonFocusMoveDelegate.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (palaemonFocusMoveDelegate != null) {
            palaemonFocusMoveDelegate.onDetachedFromWindow();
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


    /***************************** 控制焦点是否失控  添加 **************************************/
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // When blocking, the layout stops being focusable and lets its descendants go first, so a
        // focus request lands on a focusable child instead of on the layout.
        if (isBlockFocus) {
            setFocusable(false);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Once super has recorded the focused child, the block is restored: the layout becomes
        // focusable again and blocks descendants until requestFocus or focusSearch opens them.
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {

        if (isBlockFocus) {
            // Opening this layout's descendants before the search lets super.focusSearch find
            // views inside it.
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            View focus = super.focusSearch(focused, direction);
            // The walk starts at the found view itself. If the search found nothing, focus is
            // null, the loop is skipped and null is returned.
            View parentView = focus;
            // 沿父链把被阻断的 ViewGroup 恢复为可让子 View 获取焦点
            while (parentView != null) {
                // Any blocked ancestor of the found view is opened, not just this layout. For
                // example, a target inside another blocked DBFrameLayout reopens that layout so it
                // can take focus.
                if (parentView instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) parentView;
                    if (parent.getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                        parent.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                }
                // At the top of an attached hierarchy the parent is the window's view root, which
                // is not a View; that ends the walk before the cast below.
                if (parentView.getParent() == null || !(parentView.getParent() instanceof View)) {
                    break;
                }
                parentView = (View) parentView.getParent();
            }

            return focus;

        } else {
            return super.focusSearch(focused, direction);
        }
    }
    /******************************控制焦点是否失控  结束 **********************************************/

    public void setOnGlobalFocusChangedListner(PalaemonFocusMoveDelegate.OnGlobalFocusChangedListener onGlobalFocusChangedListener) {
        this.palaemonFocusMoveDelegate.setOnGlobalFocusChangedListener(onGlobalFocusChangedListener);
    }

    public void setOnFocusedViewScaleListener(PalaemonFocusMoveDelegate.OnFocusedViewScaleListener onViewScaleListener) {
        this.palaemonFocusMoveDelegate.setOnFocusedViewScaleListener(onViewScaleListener);
    }


    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener mPalaemonFocusListener) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setOnPalaemonFocusListener(mPalaemonFocusListener);
    }

    @Override
    public void requestPalaemonFocus() {
        this.mBasePalaemonFocusViewGroupSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        // Each of the four direction methods returns whatever the group delegate decides; this
        // layout adds no logic of its own.
        return this.mBasePalaemonFocusViewGroupSystemDelegate.left();
    }

    @Override
    public boolean up() {
        return this.mBasePalaemonFocusViewGroupSystemDelegate.up();
    }

    @Override
    public boolean right() {
        return this.mBasePalaemonFocusViewGroupSystemDelegate.right();
    }

    @Override
    public boolean down() {
        return this.mBasePalaemonFocusViewGroupSystemDelegate.down();
    }

    @Override
    public void setFocusLeftId(int mFocusLeftId) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftId(mFocusLeftId);
    }

    @Override
    public void setFocusLeftView(View mFocusLeftView) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftView(mFocusLeftView);
    }

    @Override
    public void setFocusRightId(int mFocusRightId) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightId(mFocusRightId);
    }

    @Override
    public void setFocusRightView(View mFocusRightView) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightView(mFocusRightView);
    }

    @Override
    public void setFocusUpId(int mFocusUpId) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpId(mFocusUpId);
    }

    @Override
    public void setFocusUpView(View mFocusUpView) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpView(mFocusUpView);
    }

    @Override
    public void setFocusDownId(int mFocusDownId) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownId(mFocusDownId);
    }

    @Override
    public void setFocusDownView(View mFocusDownView) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownView(mFocusDownView);
    }

    public boolean isBlockFocus() {
        return isBlockFocus;
    }

    public void setBlockFocus(boolean blockFocus) {
        // Passing false only clears the flag; the focusability and descendant focusability set by
        // an earlier true call stay as they are until the next requestFocus or focusSearch.
        isBlockFocus = blockFocus;
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public void setOnFocusRatio(float mOnFocusRatio) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusRatio(mOnFocusRatio);
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return this.mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource mOnFocusBgRes) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusBgRes(mOnFocusBgRes);
    }

    @Override
    public float getOnFocusRatio() {
        return this.mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusRatio();
    }

    public void setPalaemonKeyListener(PalaemonKeyListener palaemonKeyListener) {
        this.mBasePalaemonFocusViewGroupSystemDelegate.setPalaemonKeyListener(palaemonKeyListener);
    }
}
