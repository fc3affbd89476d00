/*
 * Vertical recycler view from DBVerticalRecyclerView that implements IGonView by forwarding every
 * size, padding and margin call to a delegate. The delegate is built in init(). The field is typed
 * GonViewDelegate but holds a GonTextViewDelegate instance. The two constructors that receive
 * attributes pass them to delegate.initAttributes after init(); the context-only constructor skips
 * that step. setLayoutParams lets the delegate see new params before the parent stores them.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.delegate.GonTextViewDelegate;
import com.dalsaria.gonzalez.delegate.GonViewDelegate;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class FitVerticalRecyclerView extends DBVerticalRecyclerView implements IGonView {
    public FitVerticalRecyclerView(Context context) {
        super(context);
        init();
    }

    public FitVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // initAttributes dereferences the delegate, so init() must come first.
        delegate.initAttributes(context, attrs);
    }

    /**
     * Assigned by init() in every constructor after super(...) returns. Every IGonView method
     * below needs it to be non-null.
     */
    private GonViewDelegate delegate;

    /**
     * Only the methods declared on GonViewDelegate are reachable through the field, though the
     * object is a GonTextViewDelegate.
     */
    private void init() {
        delegate = new GonTextViewDelegate(this);
    }

    public FitVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        delegate.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The delegate receives the params first and then the view stores them, so both hold the
        // same object.
        delegate.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * This and every IGonView method below forward to the delegate with no added logic.
     */
    @Override
    public void setGonSize(int width, int height) {
        delegate.setGonSize(width, height);
    }

    /**
     * A single value is handed to the delegate as one padding setting. The four-int form below
     * takes left, top, right, bottom.
     */
    @Override public void setGonPadding(int padding) {
        delegate.setGonPadding(padding);
    }

    @Override public void setGonPadding(int left, int top, int right, int bottom) {
        delegate.setGonPadding(left, top, right, bottom);
    }

    /**
     * One value is handed to the delegate as the margin. The four-int form below takes left, top,
     * right, bottom.
     */
    @Override public void setGonMargin(int padding) {
        delegate.setGonMargin(padding);
    }

    @Override public void setGonMargin(int left, int top, int right, int bottom) {
        delegate.setGonMargin(left, top, right, bottom);
    }

    /**
     * The width and height getters return whatever the delegate reports.
     */
    @Override
    public int getGonWidth() {
        return delegate.getGonWidth();
    }

    @Override
    public void setGonWidth(int width) {
        delegate.setGonWidth(width);
    }

    @Override
    public int getGonHeight() {
        return delegate.getGonHeight();
    }

    @Override
    public void setGonHeight(int height) {
        delegate.setGonHeight(height);
    }

    /**
     * Each per-side padding and margin getter or setter reaches one delegate method for that side.
     */
    @Override public int getGonPaddingLeft() {
        return delegate.getGonPaddingLeft();
    }

    @Override public void setGonPaddingLeft(int padding) {
        delegate.setGonPaddingLeft(padding);
    }

    @Override public int getGonPaddingTop() {
        return delegate.getGonPaddingTop();
    }

    @Override public void setGonPaddingTop(int padding) {
        delegate.setGonPaddingTop(padding);
    }

    @Override public int getGonPaddingRight() {
        return delegate.getGonPaddingRight();
    }

    @Override public void setGonPaddingRight(int padding) {
        delegate.setGonPaddingRight(padding);
    }

    @Override public int getGonPaddingBottom() {
        return delegate.getGonPaddingBottom();
    }

    @Override public void setGonPaddingBottom(int padding) {
        delegate.setGonPaddingBottom(padding);
    }

    @Override public int getGonMarginLeft() {
        return delegate.getGonMarginLeft();
    }

    @Override public void setGonMarginLeft(int margin) {
        delegate.setGonMarginLeft(margin);
    }

    @Override public int getGonMarginTop() {
        return delegate.getGonMarginTop();
    }

    @Override public void setGonMarginTop(int margin) {
        delegate.setGonMarginTop(margin);
    }

    @Override public int getGonMarginRight() {
        return delegate.getGonMarginRight();
    }

    @Override public void setGonMarginRight(int margin) {
        delegate.setGonMarginRight(margin);
    }

    @Override public int getGonMarginBottom() {
        return delegate.getGonMarginBottom();
    }

    @Override public void setGonMarginBottom(int margin) {
        delegate.setGonMarginBottom(margin);
    }
}
