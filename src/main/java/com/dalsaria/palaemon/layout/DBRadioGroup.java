/*
 * Connects a radio group to the focus system by forwarding each focus call, target setter,
 * listener, and background or ratio setting to one view-focus delegate created in init. Only the
 * two-argument constructor passes XML attributes to that delegate.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonRadioGroup;
import com.dalsaria.palaemon.delegate.PalaemonFocusViewSystemDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

public class DBRadioGroup extends GonRadioGroup implements PalaemonFocusView {

    /**
     * Every interface method reads this field, so it must exist before any of them is called; init
     * creates it in each constructor.
     */
    PalaemonFocusViewSystemDelegate mPalaemonFocusViewSystemDelegate;

    /**
     * Passes null attributes to the superclass and never reads attributes, so the delegate keeps
     * its defaults.
     */
    public DBRadioGroup(Context context) {
        super(context, null);
        init();
    }

    public DBRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must come after init, since the delegate used here is created there.
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    private void init() {
        mPalaemonFocusViewSystemDelegate = new PalaemonFocusViewSystemDelegate(this);
    }

    @Override
    public void requestPalaemonFocus() {
        mPalaemonFocusViewSystemDelegate.requestPalaemonFocus();
    }

    /**
     * Each direction result comes from the delegate unchanged; this class adds no focus logic of
     * its own.
     */
    @Override
    public boolean left() {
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
    public void setFocusLeftId(int viewId) {
        mPalaemonFocusViewSystemDelegate.setFocusLeftId(viewId);
    }

    @Override
    public void setFocusLeftView(View leftView) {
        mPalaemonFocusViewSystemDelegate.setFocusLeftView(leftView);
    }

    @Override
    public void setFocusRightId(int viewId) {
        mPalaemonFocusViewSystemDelegate.setFocusRightId(viewId);
    }

    @Override
    public void setFocusRightView(View rightView) {
        mPalaemonFocusViewSystemDelegate.setFocusRightView(rightView);
    }

    @Override
    public void setFocusUpId(int viewId) {
        mPalaemonFocusViewSystemDelegate.setFocusUpId(viewId);
    }

    @Override
    public void setFocusUpView(View upView) {
        mPalaemonFocusViewSystemDelegate.setFocusUpView(upView);
    }

    @Override
    public void setFocusDownId(int viewId) {
        mPalaemonFocusViewSystemDelegate.setFocusDownId(viewId);
    }

    @Override
    public void setFocusDownView(View downView) {
        mPalaemonFocusViewSystemDelegate.setFocusDownView(downView);
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener onPalaemonFocusListener) {
        mPalaemonFocusViewSystemDelegate.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource FocusedBgResource) {
        mPalaemonFocusViewSystemDelegate.setOnFocusBgRes(FocusedBgResource);
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener palaemonKeyListener) {
        mPalaemonFocusViewSystemDelegate.setOnPalaemonKeyListener(palaemonKeyListener);
    }

    /**
     * Unlike the horizontal list, the zoom ratio and focus background here are real settings held
     * by the delegate and read back through it.
     */
    @Override
    public void setOnFocusRatio(float focusInZoomRatio) {
        mPalaemonFocusViewSystemDelegate.setOnFocusRatio(focusInZoomRatio);
    }

    @Override
    public float getOnFocusRatio() {
        return mPalaemonFocusViewSystemDelegate.getOnFocusRatio();
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return mPalaemonFocusViewSystemDelegate.getOnFocusBgRes();
    }
}
