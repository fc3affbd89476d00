/*
 * Image view that draws an optional bitmap centred on itself, then masks the result with a
 * rectangle the size of the view. onSizeChanged keeps the rectangle's right and bottom edges at
 * the view's size, and setBitmap swaps the bitmap; both request a redraw. onDraw paints the parent
 * content, the bitmap and the DST_IN mask inside an offscreen layer, then composites that layer.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FitRoundImageView extends FitImageView {

    private Paint paint;
    private PorterDuffXfermode xfermode;
    private RectF rectF;
    private Bitmap bitmap;

    public FitRoundImageView(Context context) {
        super(context);
        init();
    }

    public FitRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // left and top stay at 0; right and bottom are filled in by onSizeChanged.
        rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero or negative size leaves the previous rectangle and skips the redraw. For example,
        // a 300x200 view gives rectF (0, 0, 300, 200).
        if (w > 0 && h > 0) {
            rectF.right = w;
            rectF.bottom = h;
            invalidate();
        }
    }

    /**
     * Passing null stops the bitmap being drawn; the parent content and the mask still are.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0xff is full alpha. The layer is restored at the end of this method.
        canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0xff, Canvas.ALL_SAVE_FLAG);
        // The paint is shared across draws and still holds DST_IN from the previous frame.
        // Clearing it makes the bitmap draw normally. For a 200-wide view and a 120-wide bitmap,
        // the left edge lands at 40.
        paint.setXfermode(null);
        if (null != bitmap) {
            // Draws the bitmap centred in the view, offset by half its own size from the midpoint.
            canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f,
                    (getHeight() - bitmap.getHeight()) / 2f, paint);
        }
        // DST_IN keeps the layer's pixels only where the rectangle is drawn, so anything outside
        // rectF is cleared.
        paint.setXfermode(xfermode);
        canvas.drawRect(rectF, paint);
        // Pops the layer from saveLayerAlpha and composites the masked result onto the view's
        // canvas.
        canvas.restore();
    }
}
