/*
 * Fades the list content at the top and bottom edges while scrolling. Each frame is drawn into an
 * offscreen layer. Gradient rectangles are then painted over it with DST_IN, so the content keeps
 * only the gradient's alpha. The top fade is drawn only when the selection is past the first item.
 * The bottom fade is drawn only when it is enabled and the selection is not the last item.
 * Attributes are read before init because topGradient is built from them at construction.
 * bottomGradient depends on the view height, so it is built in onSizeChanged.
 */
package com.lab.education.control.combined;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.lab.education.R;
import com.lab.education.control.view.FitVerticalRecyclerView;

/**
 * describe：上下滚动时上下渐变的recyclerview
 */
public class XBlurVerticalRecyclerView extends FitVerticalRecyclerView {

    /**
     * Cached from onSizeChanged and used for the layer bounds and fade rectangles; both stay 0
     * until the first size change.
     */
    private int width;
    private int height;
    //上下渐变背景的高度
    private int gradientHeight;
    //底部渐变的起始颜色值
    private int gradientEndColor;
    //底部是否需要渐变
    private boolean bottomIsGradient;
    //顶部渐变的结束颜色值
    private int gradientStartColor;
    /**
     * topGradient is fixed at construction; bottomGradient stays null until a size change with
     * bottomIsGradient set.
     */
    private LinearGradient topGradient;
    private LinearGradient bottomGradient;
    private Paint paint;

    public XBlurVerticalRecyclerView(Context context) {
        super(context);
        initattr(context, null);
        init(context, null, 0);
    }

    public XBlurVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initattr(context, attrs);
        init(context, attrs, 0);
    }

    public XBlurVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initattr(context, attrs);
        init(context, attrs, defStyleAttr);
    }

    private void initattr(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.XBlurRecyclerView);
        try {
            // The styleable indices are positional. The default is 25 design units, scaled
            // vertically for the screen.
            gradientHeight = GonScreenAdapter.getInstance().scaleY(typedArray.getInt(2, 25));
            // Colours are stored as resource ids and resolved later through
            // ContextCompat.getColor.
            gradientEndColor = typedArray.getResourceId(1, android.R.color.transparent);
            bottomIsGradient = typedArray.getBoolean(0, false);
            gradientStartColor = typedArray.getResourceId(3, android.R.color.transparent);
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            // The finally block recycles the array whether or not reading fails.
            typedArray.recycle();
        }
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        //取交集,保留上层和下层非透明的交集部分的
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        //1.2.渐变的起点X,起点Y,终点X,终点Y
        topGradient = new LinearGradient(0, 0, 0, gradientHeight,
                ContextCompat.getColor(getContext(), android.R.color.transparent)
                , ContextCompat.getColor(getContext(), gradientStartColor)
                , Shader.TileMode.CLAMP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // The bottom fade runs from gradientEndColor to transparent at the bottom edge. For
        // example, h = 600 and gradientHeight = 25 give a fade from y = 575 to y = 600.
        if (bottomIsGradient) {
            //1.2.渐变的起点X,起点Y,终点X,终点Y
            bottomGradient = new LinearGradient(0, height - gradientHeight, 0, height,
                    ContextCompat.getColor(getContext(), gradientEndColor),
                    ContextCompat.getColor(getContext(), android.R.color.transparent),
                    Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer confines DST_IN to this view's own pixels; without it, the fade would also cut
        // into whatever lies beneath.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);

        // At position 0 there is nothing above the first item, so no top fade is drawn; a negative
        // position is excluded too.
        if (getSelectedPosition() > 0) {
            paint.setShader(topGradient);
            canvas.drawRect(0, 0, width, gradientHeight, paint);
        }

        if (bottomIsGradient) {
            // Reads the adapter's item count on every draw, so an adapter must be set whenever the
            // bottom fade is enabled.
            if (getSelectedPosition() != getAdapter().getItemCount() - 1) {
                paint.setShader(bottomGradient);
                canvas.drawRect(0, height - gradientHeight, width, height, paint);
            }
        }
        // Restoring composites the faded layer back onto the canvas.
        canvas.restore();
    }
}
