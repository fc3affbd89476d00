/*
 * A text view that joins the Palaemon focus system by passing its focus calls to a
 * PalaemonFocusViewSystemDelegate built around this view: directional moves, neighbour ids and
 * views, listeners, focus ratio and focused background. It also adds a delayed marquee.
 * startMarquee schedules a MarqueeRunnable on the view's own message queue, stopMarquee cancels it
 * and clears selection, and detaching from the window cancels and drops the runnable. Each
 * constructor creates the delegate first, before any forwarded call can reach it.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.delegate.PalaemonFocusViewSystemDelegate;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.helper.MarqueeRunnable;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonFocusView;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

import java.lang.ref.WeakReference;

public class DBTextView extends GonTextView implements PalaemonFocusView {
    /**
     * Local focus flag that isFocused() ORs with the platform's own focus state.
     */
    private boolean isFocused;
    /**
     * Holds all Palaemon focus state for this view; created by init() in each constructor.
     */
    PalaemonFocusViewSystemDelegate mPalaemonFocusViewSystemDelegate;
    /**
     * Weak handle to this view for MarqueeRunnable, so a queued runnable does not by itself keep
     * the view reachable.
     */
    private WeakReference<DBTextView> weakReference = new WeakReference<>(this);
    /**
     * Created lazily by startMarquee and reused; null before the first start and again after
     * detach.
     */
    private Runnable runnableMarquee;

    public DBTextView(Context context) {
        // Passes null attributes and skips initAttributes, so the delegate keeps whatever defaults
        // it has.
        super(context, null);
        init();
    }

    public DBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // initAttributes needs the delegate, so init() must run first; reversing the two would
        // throw a NullPointerException.
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    public DBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    private void init() {
        mPalaemonFocusViewSystemDelegate = new PalaemonFocusViewSystemDelegate(this);
    }

    @Override
    public boolean isFocused() {
        // Reports focus when either the local flag or the platform focus is set.
        return isFocused || super.isFocused();
    }

    @Override
    public void startMarquee() {
        // Cancelling the pending post first makes repeated calls restart the 500 ms wait instead
        // of queueing several runs; calls at 0 and 300 ms give one run at 800 ms.
        removeCallbacks(runnableMarquee);
        if (runnableMarquee == null) {
            runnableMarquee = new MarqueeRunnable(weakReference);
        }
        postDelayed(runnableMarquee, 500);
    }

    @Override
    public void stopMarquee() {
        removeCallbacks(runnableMarquee);
        // Also clears selection; TextView only scrolls an ellipsize marquee while selected or
        // focused, so this stops a marquee that selection alone was driving.
        setSelected(false);
    }

    public void setInteractKeyDuration(int interactKeyDuration) {
        mPalaemonFocusViewSystemDelegate.setInteractKeyDuration(interactKeyDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(runnableMarquee);
        // Dropping the runnable makes the first startMarquee after a re-attach build a fresh one.
        runnableMarquee = null;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestPalaemonFocus() {
        // The focus request and the direction methods below act only on delegate state; this view
        // keeps no copy of it.
        mPalaemonFocusViewSystemDelegate.requestPalaemonFocus();
    }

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

    /**
     * Neighbour ids and views are stored only in the delegate, which decides how an id and a view
     * given for the same side interact.
     */
    @Override
    public void setFocusLeftId(int focusLeftId) {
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
        mPalaemonFocusViewSystemDelegate.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public float getOnFocusRatio() {
        return mPalaemonFocusViewSystemDelegate.getOnFocusRatio();
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return mPalaemonFocusViewSystemDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        mPalaemonFocusViewSystemDelegate.setOnFocusBgRes(onFocusBgRes);
    }

}
