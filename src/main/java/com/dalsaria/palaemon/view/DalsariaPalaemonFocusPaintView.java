/*
 * The main focus-highlight surface. It owns a PalaemonFocusPaintViewDelegate and forwards focus
 * moves, show and hide requests, background bitmaps and drawing to it. Each forwarded call first
 * checks that the delegate is non-null and is dropped silently if it is not. addPaintViewChild
 * shares this same delegate with DalsariaPalaemonFocusPaintViewChild surfaces, so one delegate
 * draws on several views, each passing its own isDraw flag. Detaching from the window notifies the
 * delegate through onDettachFromWindow.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusPaintView;

public class DalsariaPalaemonFocusPaintView extends DalsariaPalaemonFocusPaint implements PalaemonFocusPaintView {
    /**
     * Created in each constructor and later handed to every registered child, so it is shared
     * state across surfaces.
     */
    PalaemonFocusPaintViewDelegate mFocusPaintViewDelegate;

    public DalsariaPalaemonFocusPaintView(Context context) {
        // Passes null attributes; no XML configuration is read for this form.
        super(context, null);
        init(context);
    }

    public DalsariaPalaemonFocusPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DalsariaPalaemonFocusPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The delegate receives this view; the same instance is later given to each child.
        mFocusPaintViewDelegate = new PalaemonFocusPaintViewDelegate(this);
    }


    @Override
    public void onDraw(Canvas canvas, boolean isDraw) {
    }

    @Override
    public void moveFocus(Rect startRect, @NonNull Rect toRect) {
        // The moveFocus overloads differ only in what they pass on: start and end rects, an end
        // rect alone, an explicit duration, or a target view plus gap width and height.
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.moveFocus(startRect, toRect);
        }
    }

    @Override
    public void moveFocus(@NonNull Rect toRect) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.moveFocus(toRect);
        }
    }

    @Override
    public void moveFocus(Rect startRect, @NonNull Rect toRect, int duration) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.moveFocus(startRect, toRect, duration);
        }
    }

    @Override
    public void moveFocus(@NonNull View toView, int gapWidth, int gapHeight) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.moveFocus(toView, gapWidth, gapHeight);
        }
    }

    @Override
    public void hideFocusedViewMove() {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.hideFocusedViewMove();
        }
    }

    @Override
    public void showFocusedViewMove(@Nullable View focus) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.showFocusedViewMove(focus);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mFocusPaintViewDelegate != null) {
            // The platform draw entry point; isDraw stays true here unless setDraw changes it,
            // whereas children start with false.
            mFocusPaintViewDelegate.onDraw(canvas, isDraw);
        }
    }

    @Deprecated
    public void setCurbmp(int offsetLeft, int offsetTop, int offsetRight, int offsetBottom, int angleLeftTop,
                          int angleRightTop, int angleRightBottom, int angleLeftBottom) {
        if (mFocusPaintViewDelegate != null) {
            // Legacy form that builds a FocusedBgResource with DrawType.eight from the four
            // offsets and then the four angle values, in that order, and takes the same path as
            // the object overload.
            setCurbmp(new FocusedBgResource(PalaemonFocusPaintViewDelegate.DrawType.eight,
                    offsetLeft, offsetTop, offsetRight, offsetBottom, angleLeftTop, angleRightTop,
                    angleRightBottom, angleLeftBottom));
        }
    }

    public void setCurbmp(FocusedBgResource focusedBgResource) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.setCurbmp(focusedBgResource);
        }
    }

    public void setCurbmpInvalidate(FocusedBgResource focusedBgResource) {
        if (mFocusPaintViewDelegate != null) {
            // Uses the delegate's setCurbmpInvalidate rather than setCurbmp; the delegate decides
            // how the two differ.
            mFocusPaintViewDelegate.setCurbmpInvalidate(focusedBgResource);
        }
    }

    @Deprecated
    public void setCurbmp(Bitmap bitmap) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.setCurbmp(bitmap);
        }
    }

    public void addPaintViewChild(DalsariaPalaemonFocusPaintViewChild dalsariaPalaemonFocusPaintView) {
        if (mFocusPaintViewDelegate != null) {
            // Registers the child first, then gives it this delegate; with a null delegate the
            // child gets neither and so draws nothing.
            mFocusPaintViewDelegate.addPaintChildView(dalsariaPalaemonFocusPaintView);
            dalsariaPalaemonFocusPaintView.setmFocusPaintViewDelegate(mFocusPaintViewDelegate);
        }
    }

    public void setBitmapRect(Bitmap bitmap) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.setBitmapRect(bitmap);
        }
    }

    public void setBitmapRound(Bitmap bitmap) {
        if (mFocusPaintViewDelegate != null) {
            mFocusPaintViewDelegate.setBitmapRound(bitmap);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFocusPaintViewDelegate != null) {
            // Child surfaces have no such hook of their own, so the delegate hears of detach only
            // through this view.
            mFocusPaintViewDelegate.onDettachFromWindow();
        }

    }


}
