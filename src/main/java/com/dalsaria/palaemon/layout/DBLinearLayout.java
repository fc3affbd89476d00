/*
 * Makes a linear layout take part in the focus system. Direction handling, focus targets, the
 * focus listener, background and zoom settings are forwarded to a view-group focus delegate. A
 * separate move delegate sees every key event, gets the background-drawing switches and listeners,
 * and is told when the layout leaves the window. With blocking on, the layout is focusable as a
 * whole and blocks its children until a focus request reaches it; after a child takes focus it
 * blocks again, and focusSearch reopens any blocking ancestors of the found target. Attributes are
 * read only by the constructors that receive an AttributeSet.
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

import com.dalsaria.gonzalez.layout.GonLinearLayout;
import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.delegate.BasePalaemonFocusViewGroupSystemDelegate;
import com.dalsaria.palaemon.delegate.PalaemonFocusMoveDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusViewGroup;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * 支持焦点处理的线性布局
 */
public class DBLinearLayout extends GonLinearLayout implements PalaemonFocusViewGroup {

    private boolean isBlockFocus = false;
    /**
     * Created in init, before initAttributes passes attributes to it, so every constructor has it
     * ready.
     */
    BasePalaemonFocusViewGroupSystemDelegate mBasePalaemonFocusViewGroupSystemDelegate;

    /**
     * Receives every key event, the background-drawing switches, the global-focus and scale
     * listeners, and the detach call.
     */
    private PalaemonFocusMoveDelegate palaemonFocusMoveDelegate;

    /**
     * Skips initAttributes, so blocking stays off and the view-group delegate receives no
     * attributes.
     */
    public DBLinearLayout(Context context) {
        super(context);
        init();
    }

    public DBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributes(context, attrs);
    }

    public DBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DBLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttributes(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The move delegate sees the event first and its result is not used; the layout's normal
        // dispatch always runs afterwards and decides the return value.
        palaemonFocusMoveDelegate.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    private void init() {
        mBasePalaemonFocusViewGroupSystemDelegate = new BasePalaemonFocusViewGroupSystemDelegate(this);
        palaemonFocusMoveDelegate = new PalaemonFocusMoveDelegate(this);
    }

    /**
     * 初始化焦点属性
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray pal_styleable = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            // The XML flag defaults to the current field value, and setBlockFocus applies the
            // focusable and descendant settings before the delegate reads its own attributes.
            boolean isBlockFocus = pal_styleable.getBoolean(R.styleable.PalaemonView_pal_focus_block, this.isBlockFocus);
            setBlockFocus(isBlockFocus);
        } finally {
            pal_styleable.recycle();
        }
        mBasePalaemonFocusViewGroupSystemDelegate.initAttributes(context, attrs);
    }

    /**
     * 设置是否播放聚焦背景时搞光效果，[子view和view group同样是通用的]
     */
    public void setDrawFocusedBgDisable(boolean drawFocusedBgDisable) {
        // Every constructor runs init first, so this check only matters if the delegate field is
        // somehow unset.
        if (palaemonFocusMoveDelegate != null)
            palaemonFocusMoveDelegate.setDrawFocusedBgDisable(drawFocusedBgDisable);
    }

    @Deprecated
    public void setScaleBgDisable(boolean disable) {
        if (null != palaemonFocusMoveDelegate)
            palaemonFocusMoveDelegate.setScaleBgDisable(disable);
    }

    /**
     * *****************面板焦点的处理********************
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Unlike the horizontal list, no child is picked here; the layout only opens its
        // descendants and makes itself unfocusable, so the normal request can descend into a
        // child.
        if (isBlockFocus) {
            setFocusable(false);
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // After a child has focus, the layout blocks again, so leaving and re-entering goes
        // through requestFocus once more.
        super.requestChildFocus(child, focused);
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * 想要block该方法，必须block子节点焦点的改变，逆向应用，父节点可以计算焦点的获得问题。
     *
     * @param focused   当前焦点
     * @param direction 焦点方向
     * @return 焦点下一个新对象
     */
    @Override
    public View focusSearch(View focused, int direction) {
        // In block mode the layout's own descendants are reopened before the search. The walk then
        // goes up from the found view, switching every ancestor ViewGroup that blocks descendants
        // to FOCUS_AFTER_DESCENDANTS. The same found view is returned, so the walk only unblocks
        // the path to it.
        if (isBlockFocus) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View result = super.focusSearch(focused, direction);
            View next = result;
            while (true) {
                if (next == null) {
                    break;
                }
                if (next instanceof ViewGroup && ((ViewGroup) next).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    ((ViewGroup) next).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
                if (next.getParent() != null && next.getParent() instanceof View) {
                    next = (View) next.getParent();
                } else {
                    break;
                }

            }
            return result;
        }
        return super.focusSearch(focused, direction);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Forwards detach to the move delegate after the normal teardown.
        super.onDetachedFromWindow();
        if (palaemonFocusMoveDelegate != null)
            palaemonFocusMoveDelegate.onDetachedFromWindow();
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

    @Override
    public void setFocusLeftId(int viewId) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftId(viewId);
    }

    @Override
    public void setFocusLeftView(View leftView) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftView(leftView);
    }

    @Override
    public void setFocusRightId(int viewId) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightId(viewId);
    }

    @Override
    public void setFocusRightView(View rightView) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightView(rightView);
    }

    @Override
    public void setFocusUpId(int viewId) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpId(viewId);
    }

    @Override
    public void setFocusUpView(View upView) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpView(upView);
    }

    @Override
    public void setFocusDownId(int viewId) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownId(viewId);
    }

    @Override
    public void setFocusDownView(View downView) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownView(downView);
    }

    /**
     * Both listener setters go to the move delegate, not to the view-group delegate.
     */
    public void setOnGlobalFocusChangedListner(PalaemonFocusMoveDelegate.OnGlobalFocusChangedListener onGlobalFocusChangedListener) {
        palaemonFocusMoveDelegate.setOnGlobalFocusChangedListener(onGlobalFocusChangedListener);
    }

    public void setOnFocusedViewScaleListener(PalaemonFocusMoveDelegate.OnFocusedViewScaleListener onFocusedViewScaleListener) {
        palaemonFocusMoveDelegate.setOnFocusedViewScaleListener(onFocusedViewScaleListener);
    }

    public boolean isBlockFocus() {
        return isBlockFocus;
    }

    /**
     * Passing false only clears the flag; settings already applied stay in place.
     */
    public void setBlockFocus(boolean blockFocus) {
        isBlockFocus = blockFocus;
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public void setOnFocusRatio(float focusInZoomRatio) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusRatio(focusInZoomRatio);
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource FocusedBgResource) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusBgRes(FocusedBgResource);
    }

    @Override
    public float getOnFocusRatio() {
        return mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusRatio();
    }

    /**
     * Key listening for this layout is held by the view-group delegate.
     */
    public void setPalaemonKeyListener(PalaemonKeyListener palaemonKeyListener) {
        mBasePalaemonFocusViewGroupSystemDelegate.setPalaemonKeyListener(palaemonKeyListener);
    }
}
