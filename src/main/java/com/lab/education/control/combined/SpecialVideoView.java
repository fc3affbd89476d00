/*
 * Clips the FitVideoView's drawing to a rounded rectangle that covers the whole view. onLayout
 * keeps the rectangle at the view's current size. onDraw paints a white rounded shape in one
 * layer, then draws the video in a second layer blended with SRC_IN, so only pixels inside the
 * shape remain.
 */
package com.lab.education.control.combined;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lab.education.control.view.FitVideoView;

public class SpecialVideoView extends FitVideoView {

    private final RectF roundRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();
    private float rect_adius = 18f;

    public SpecialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initss();
    }

    private void initss() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        // The default 18 is scaled by screen density, so a density of 2.0 gives 36 px; setCorner,
        // by contrast, uses its value as pixels without scaling.
        rect_adius = rect_adius * density;
    }


    public void setCorner(float rect_adius) {
        this.rect_adius = rect_adius;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        roundRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(roundRect, rect_adius, rect_adius, zonePaint);
        // The mask layer is opened after the shape is drawn, so restoring it composites the video
        // onto the shape; the two restores balance the two saveLayer calls.
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.restore();
        canvas.restore();
    }


}
