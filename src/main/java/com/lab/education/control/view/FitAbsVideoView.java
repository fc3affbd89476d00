/*
 * Abstract video view on HqVideoView that gains IGonView sizing by forwarding every size, padding
 * and margin call to a GonViewDelegate. The delegate is created in init(), and the constructor
 * uses it right after super(context, attrs) returns. So the code relies on init() having run
 * during the parent constructor. setLayoutParams gives the params to the delegate before the view
 * stores them. Subclasses supply the player's layout and UI hooks.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.delegate.GonViewDelegate;
import com.dalsaria.hqplayer.controller.HqVideoView;

public abstract class FitAbsVideoView extends HqVideoView implements IGonView {

    public FitAbsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate.initAttributes(context, attrs);
    }

    /**
     * No initializer on purpose. Java runs field initializers after the parent constructor
     * returns, so an explicit "= null" here would wipe the delegate that init() assigned during
     * super(...).
     */
    private GonViewDelegate delegate;

    /**
     * Runs the parent's setup first, then binds a delegate to this view. Every IGonView method
     * below dereferences that delegate.
     */
    @Override
    public void init() {
        super.init();
        delegate = new GonViewDelegate(this);
    }

    /**
     * The params go to the delegate first and then to the view, so both end up holding the same
     * object.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        delegate.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * This and the remaining IGonView methods only forward to the delegate. The four-int padding
     * and margin forms take left, top, right, bottom in that order.
     */
    @Override
    public void setGonSize(int width, int height) {
        delegate.setGonSize(width, height);
    }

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

    @Override public void setGonPadding(int l) {
        delegate.setGonPadding(l);
    }

    @Override public void setGonPadding(int l, int t, int r, int b) {
        delegate.setGonPadding(l, t, r, b);
    }

    @Override public int getGonPaddingLeft() {
        return delegate.getGonPaddingLeft();
    }

    @Override public void setGonPaddingLeft(int l) {
        delegate.setGonPaddingLeft(l);
    }

    @Override public int getGonPaddingTop() {
        return delegate.getGonPaddingTop();
    }

    @Override public void setGonPaddingTop(int t) {
        delegate.setGonPaddingTop(t);
    }

    @Override public int getGonPaddingRight() {
        return delegate.getGonPaddingRight();
    }

    @Override public void setGonPaddingRight(int r) {
        delegate.setGonPaddingRight(r);
    }

    @Override public int getGonPaddingBottom() {
        return delegate.getGonPaddingBottom();
    }

    @Override public void setGonPaddingBottom(int b) {
        delegate.setGonPaddingBottom(b);
    }

    @Override public void setGonMargin(int l) {
        delegate.setGonMargin(l);
    }

    @Override public void setGonMargin(int l, int t, int r, int b) {
        delegate.setGonMargin(l, t, r, b);
    }

    @Override public int getGonMarginLeft() {
        return delegate.getGonMarginLeft();
    }

    @Override public void setGonMarginLeft(int l) {
        delegate.setGonMarginLeft(l);
    }

    @Override public int getGonMarginTop() {
        return delegate.getGonMarginTop();
    }

    @Override public void setGonMarginTop(int t) {
        delegate.setGonMarginTop(t);
    }

    @Override public int getGonMarginRight() {
        return delegate.getGonMarginRight();
    }

    @Override public void setGonMarginRight(int r) {
        delegate.setGonMarginRight(r);
    }

    @Override public int getGonMarginBottom() {
        return delegate.getGonMarginBottom();
    }

    @Override public void setGonMarginBottom(int b) {
        delegate.setGonMarginBottom(b);
    }
}
