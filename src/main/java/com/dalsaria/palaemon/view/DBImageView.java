/*
 * Image view whose whole focus system is carried by a PalaemonFocusViewSystemDelegate created for
 * it. Each constructor builds the delegate after the superclass constructor has run. The
 * constructors that receive attributes then let the delegate read them. Navigation, focus-target,
 * listener, focus-ratio and focused-background calls all forward to the delegate, and their
 * results come back from it unchanged.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.delegate.PalaemonFocusViewSystemDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * Image view with the same delegate-backed focus behaviour as DBTextView, without marquee support.
 */
public class DBImageView extends GonImageView implements PalaemonFocusView {
    PalaemonFocusViewSystemDelegate mPalaemonFocusViewSystemDelegate;

    public DBImageView(Context context) {
        // Uses the superclass's attribute-taking constructor with null attributes; no delegate
        // attributes are read, so the delegate keeps its defaults.
        super(context, null);
        init();
    }

    public DBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must follow init(): before that call the delegate field is null and this line would
        // throw.
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    public DBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Only attrs reach the delegate; defStyleAttr is used by the superclass alone.
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    private void init() {
        // The delegate keeps this view, so it can act on it for focus and navigation.
        mPalaemonFocusViewSystemDelegate = new PalaemonFocusViewSystemDelegate(this);
    }

    @Override
    public void requestPalaemonFocus() {
        // Focus requests go through the delegate rather than the standard requestFocus path.
        mPalaemonFocusViewSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        // Each of the four direction methods returns the delegate's boolean unchanged.
        return mPalaemonFocusViewSystemDelegate.left();
    }

    @Override
    public boolean up() {
        return mPalaemonFocusViewSystemDelegate.up();
    }

    @Override
    public boolean right() {
        return mPalaemonFocusViewSystemDelegate.right();
    }

    @Override
    public boolean down() {
        return mPalaemonFocusViewSystemDelegate.down();
    }

    @Override
    public void setFocusLeftId(int focusLeftId) {
        // A focus target can be set either by view id or by view reference; both setters for a
        // direction forward to the delegate, which decides how they combine.
        mPalaemonFocusViewSystemDelegate.setFocusLeftId(focusLeftId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        mPalaemonFocusViewSystemDelegate.setFocusLeftView(focusLeftView);
    }

    @Override
    public void setFocusRightId(int focusRightId) {
        mPalaemonFocusViewSystemDelegate.setFocusRightId(focusRightId);
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        mPalaemonFocusViewSystemDelegate.setFocusRightView(focusRightView);
    }

    @Override
    public void setFocusUpId(int focusUpId) {
        mPalaemonFocusViewSystemDelegate.setFocusUpId(focusUpId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        mPalaemonFocusViewSystemDelegate.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int focusDownId) {
        mPalaemonFocusViewSystemDelegate.setFocusDownId(focusDownId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        mPalaemonFocusViewSystemDelegate.setFocusDownView(focusDownView);
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener onPalaemonFocusListener) {
        mPalaemonFocusViewSystemDelegate.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener onPalaemonKeyListener) {
        mPalaemonFocusViewSystemDelegate.setOnPalaemonKeyListener(onPalaemonKeyListener);
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        // The ratio is only stored in and read back from the delegate; this view does no scaling
        // itself.
        mPalaemonFocusViewSystemDelegate.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public float getOnFocusRatio() {
        return mPalaemonFocusViewSystemDelegate.getOnFocusRatio();
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        // Returns the focused-background resource that the delegate holds.
        return mPalaemonFocusViewSystemDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        mPalaemonFocusViewSystemDelegate.setOnFocusBgRes(onFocusBgRes);
    }
}
