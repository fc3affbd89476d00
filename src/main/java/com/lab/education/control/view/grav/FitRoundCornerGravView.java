/*
 * Draws a view whose content is clipped to a rounded rectangle, and hands all sizing, padding and
 * margin work to a shared delegate. Construction creates the delegate and fixed corner radii
 * first; when an attribute set is supplied, the delegate then reads it. At draw time the clip is
 * built from the current size minus padding, so the rounded shape follows any later resize. Every
 * Gon getter and setter only forwards to the delegate, which holds those values.
 */
package com.lab.education.control.view.grav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.delegate.GonViewDelegate;
import com.lab.education.R;

/**
 *  description :自适应大小的圆角view
 *
 */
public class FitRoundCornerGravView extends GravView implements IGonView {

    /**
     * Eight values, an x and a y radius for each of the four corners, all equal, so every corner
     * is a circular arc.
     */
    private float[] cornerRadiusArray;

    /**
     * Created in init, which every constructor calls before anything else reads this field.
     */
    private GonViewDelegate delegate;

    /**
     * No attribute set is passed, so the delegate is created but is not asked to read attributes.
     */
    public FitRoundCornerGravView(Context context) {
        super(context);
        init(context,null);
    }

    /**
     * init must run before initAttributes, because init is what creates the delegate.
     */
    public FitRoundCornerGravView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
        delegate.initAttributes(context,attrs);
    }

    public FitRoundCornerGravView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
        delegate.initAttributes(context,attrs);
    }




    private void init(Context context, AttributeSet attrs) {
        delegate = new GonViewDelegate(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerRelativeLayout);

        // Radius of 20 in the adapter's units, scaled on the X axis; if the adapter returns 30,
        // every corner gets a 30 by 30 arc.
        float cornerRadius = GonScreenAdapter.getInstance().scaleX(20);
        cornerRadiusArray = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        // Returns the TypedArray to the system pool; it must not be used after this call.
        typedArray.recycle();
    }

    /**
     * The delegate gets the params before super stores them, so the view and the delegate work
     * from the same object.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        delegate.setLayoutParams(params);
        super.setLayoutParams(params);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Rectangle inset by padding; with a 200 by 100 view and padding of 10 on each side it
        // spans 10,10 to 190,90.
        RectF rectF = new RectF();
        rectF.left = getPaddingLeft();
        rectF.top = getPaddingTop();
        rectF.right = getWidth() - getPaddingRight();
        rectF.bottom = getHeight() - getPaddingBottom();

        // A new Path and RectF are built on each draw, so the clip always matches the current size
        // and padding.
        Path path = new Path();
        path.addRoundRect(rectF, cornerRadiusArray, Path.Direction.CW);
        // The clip is applied before super.onDraw, so the parent's drawing lands inside the
        // rounded shape.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }


    /**
     * This and each following override forward to the delegate with the same arguments and keep no
     * value in this view.
     */
    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        delegate.setGonSize(gonWidth,gonHeight);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        delegate.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        delegate.setGonPadding(left,top,right,bottom);
    }

    @Override
    public int getGonPaddingTop() {
        return delegate.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        delegate.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonMarginBottom() {
        return delegate.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        delegate.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public int getGonWidth() {
        return delegate.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        delegate.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return delegate.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        delegate.setGonHeight(gonHeight);
    }

    @Override
    public int getGonPaddingLeft() {
        return delegate.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        delegate.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingRight() {
        return delegate.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        delegate.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return delegate.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        delegate.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return delegate.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        delegate.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return delegate.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        delegate.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return delegate.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        delegate.setGonMarginRight(gonMarginRight);
    }

    @Override
    public void setGonMargin(int margin) {
        delegate.setGonMargin(margin);
    }

    /**
     * Sets all four margins at once through the delegate, in left, top, right, bottom order.
     */
    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        delegate.setGonMargin(left,top,right,bottom);
    }
}
