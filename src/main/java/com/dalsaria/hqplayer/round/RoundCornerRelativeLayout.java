/*
 * Clips drawing to a rounded rectangle that is inset by the padding. The constructor reads the
 * radius and the background flag from XML attributes. onSizeChanged rebuilds the shared clipPath
 * from the current size and radii. dispatchDraw clips the children to that path, and draw also
 * clips the background when isClipBackground is set.
 */
package com.dalsaria.hqplayer.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.R;

/**
 * Rounds its own corners by clipping its children to a rounded path, and can also clip its own
 * background to that path.
 */
public class RoundCornerRelativeLayout extends RelativeLayout {

    private Path clipPath;

    /**
     * Eight values, an x and a y radius for each corner, in the form Path.addRoundRect takes.
     * Every entry holds the same number, so all four corners get the same circular radius.
     */
    private float[] cornerRadiusArray;

    private boolean isClipBackground;

    public RoundCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerRelativeLayout);

        isClipBackground = array.getBoolean(R.styleable.RoundCornerRelativeLayout_clip_background, false);
        // getDimension returns pixels already converted from the XML unit. A missing attribute
        // gives 0, which means square corners.
        float cornerRadius = array.getDimension(R.styleable.RoundCornerRelativeLayout_corner_radius, 0);
        cornerRadiusArray = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius};
        array.recycle();

        clipPath = new Path();
    }

    /**
     * 设置是否裁剪背景
     */
    public void setClipBackground(boolean isClipBackground) {
        // The flag is only stored here and is read on the next draw call.
        this.isClipBackground = isClipBackground;
    }

    /**
     * 设置圆角
     */
    public void setRoundCorner(float cornerRadiusDP) {
        // Converts dp to pixels: 8 dp at density 2.0 gives 16 px. Only the array is replaced, and
        // clipPath keeps the old radii until onSizeChanged rebuilds it.
        float radius = cornerRadiusDP * getResources().getDisplayMetrics().density;
        cornerRadiusArray = new float[]{radius, radius, radius, radius, radius,
                radius, radius, radius};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect is inset by the padding: with w = 200 and 10 px padding on the left and right,
        // it spans 10 to 190.
        RectF rectF = new RectF();
        rectF.left = 0 + getPaddingLeft();
        rectF.top = 0 + getPaddingTop();
        rectF.right = w - getPaddingRight();
        rectF.bottom = h - getPaddingBottom();
        // Resetting first drops the previous rectangle instead of adding a second one to the path.
        clipPath.reset();
        clipPath.addRoundRect(rectF, cornerRadiusArray, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // When the flag is set, the clip also covers the background. super.draw runs dispatchDraw,
        // so the children then pass through both clips of the same path.
        if (isClipBackground) {
            // save and restore stop the clip from carrying over to drawing done after this view.
            canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn inside the rounded path, so what they paint past it is cut off.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
