package com.dalsaria.hqplayer.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.R;

/**
 * Rounds its own corners by masking children with a DST_IN fill of a rounded path, and can also
 * clip its own background to that path.
 */
public class RoundCornerRelativeLayout extends RelativeLayout {

    private Paint mPaint;

    private Path clipPath;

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
        float cornerRadius = array.getDimension(R.styleable.RoundCornerRelativeLayout_corner_radius, 0);
        // Path.addRoundRect takes four corners as eight x/y radius pairs, so one radius fills all
        // eight slots.
        cornerRadiusArray = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius};
        array.recycle();

        clipPath = new Path();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        // DST_IN keeps already drawn pixels only where this opaque white fill covers them, so
        // content outside the rounded path is erased.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * 设置是否裁剪背景
     */
    public void setClipBackground(boolean isClipBackground) {
        this.isClipBackground = isClipBackground;
    }

    /**
     * 设置圆角
     */
    public void setRoundCorner(float cornerRadiusDP) {
        // The value is taken in dp and scaled by density, e.g. 8dp at density 2.0 becomes a 16px
        // radius.
        float radius = cornerRadiusDP * getResources().getDisplayMetrics().density;
        // The new radius reaches the clip path only at the next onSizeChanged, because the path is
        // built there.
        cornerRadiusArray = new float[]{radius, radius, radius, radius, radius,
                radius, radius, radius};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rounded area is inset by the padding, so padded edges fall outside the mask.
        RectF rectF = new RectF();
        rectF.left = 0 + getPaddingLeft();
        rectF.top = 0 + getPaddingTop();
        rectF.right = w - getPaddingRight();
        rectF.bottom = h - getPaddingBottom();
        // Reset first, or the new rectangle would be added to the old one and both outlines would
        // stay in the path.
        clipPath.reset();
        clipPath.addRoundRect(rectF, cornerRadiusArray, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // With clipping on, the background is clipped too, since super.draw paints the background
        // before it calls dispatchDraw.
        if (isClipBackground) {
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
        super.dispatchDraw(canvas);
        // The mask is drawn after the children so that it trims what they have just painted.
        canvas.drawPath(clipPath, mPaint);
        canvas.save();
        canvas.restore();
    }
}
