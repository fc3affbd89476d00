/*
 * Keeps a rect for its drawing area in window coordinates, refreshed on each layout unless a
 * caller fixed it with setRect, and offers a visibility check over its ancestor chain. Its
 * delegate arrives from the paint view's addPaintViewChild during attach. Because init turns
 * isDraw off, the shared delegate's onDraw gets false for this surface unless setDraw(true) is
 * called.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;

/**
 * Secondary paint surface that attaches itself to a nearby DalsariaPalaemonFocusPaintView and draws
 * through that view's delegate.
 */
public class DalsariaPalaemonFocusPaintViewChild extends DalsariaPalaemonFocusPaint {
    /**
     * Drawing area in window coordinates; a view at window (40,100) sized 200 by 50 gives left 40,
     * top 100, right 240, bottom 150.
     */
    public Rect rect;
    /**
     * Reused two-slot buffer for getLocationInWindow, so layout allocates nothing.
     */
    private int[] outLocation;
    /**
     * Set by setRect and never cleared here; once true, layout stops overwriting rect.
     */
    private boolean userCustomSetRect;

    public DalsariaPalaemonFocusPaintViewChild(Context context) {
        super(context, null);
        init(context);
    }

    public DalsariaPalaemonFocusPaintViewChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DalsariaPalaemonFocusPaintViewChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Set only through setmFocusPaintViewDelegate; stays null if no paint view is found on attach.
     */
    private PalaemonFocusPaintViewDelegate mFocusPaintViewDelegate;

    public void setmFocusPaintViewDelegate(PalaemonFocusPaintViewDelegate mFocusPaintViewDelegate) {
        this.mFocusPaintViewDelegate = mFocusPaintViewDelegate;
    }

    private void init(Context context) {
        rect = new Rect();
        outLocation = new int[2];
        setDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Walks up the ancestors and registers with the first one whose last child is a
        // DalsariaPalaemonFocusPaintView; if none is found, the delegate stays null and onDraw
        // draws nothing.
        while (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // Only the last child of each ancestor is checked, so a paint view at any other index
            // is not found.
            if (viewGroup.getChildCount() > 0) {
                View son = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                if (son != null && son instanceof DalsariaPalaemonFocusPaintView) {
                    ((DalsariaPalaemonFocusPaintView) son).addPaintViewChild(this);
                    return;
                }
            }
            // Climbs one level per pass; the loop ends at the first parent that is not a
            // ViewGroup.
            parent = parent.getParent();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.onDraw(canvas, isDraw);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!userCustomSetRect) {
            // With a location of (40,100) and a size of 200 by 50, rect becomes (40,100,240,150).
            getLocationInWindow(outLocation);
            rect.set(outLocation[0], outLocation[1], outLocation[0] + getWidth(), outLocation[1] + getHeight());
        }
    }

    public void setRect(Rect rect) {
        userCustomSetRect = true;
        // Copies the values, so later changes to the caller's Rect do not move this area.
        this.rect.set(rect);
    }

    /**
     * 按当前在窗口中的位置重新计算绘制区域
     */
    public void reSetRect() {
        // Unlike onLayout, this ignores userCustomSetRect and overwrites a custom rect, but the
        // flag stays set, so later layouts leave the new value alone.
        getLocationInWindow(outLocation);
        rect.set(outLocation[0], outLocation[1], outLocation[0] + getWidth(), outLocation[1] + getHeight());

    }


    public boolean isVisible() {
        // True only if this view and every ViewGroup ancestor are VISIBLE; the first ancestor that
        // is not visible ends the walk, and attachment and size are not checked.
        boolean visible = getVisibility() == VISIBLE;
        if (visible) {
            ViewParent parent = getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                if (viewGroup.getVisibility() != VISIBLE) {
                    visible = false;
                    break;
                }
                parent = parent.getParent();
            }

        }
        return visible;
    }




}
