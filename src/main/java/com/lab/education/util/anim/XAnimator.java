/*
 * Builds one ValueAnimator that drives up to two float properties of a target view, one as X and
 * one as Y. Builder gathers the target, properties, start and end values, duration, interpolator
 * and listener; build() copies them into an XAnimator. maker() turns that into the ValueAnimator
 * and caches it, so repeated calls reuse it. The animator has no target object: XAnimator
 * registers itself as the update listener and writes the animated values onto the view by property
 * name on each frame. maker() must be called before start(), since start() does nothing until the
 * animator exists.
 */
package com.lab.education.util.anim;

import android.animation.Animator.AnimatorListener;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class XAnimator implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Used whenever duration is 0 or interpolator is null, and by AnimationUtil.playTogether for
     * whole sets.
     */
    public static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateInterpolator();
    public static final long DEFAULT_ANIMATION_TIME = 150L;

    private long duration;
    private Property<?, Float> propertyX;
    private Property<?, Float> propertyY;
    private float originValueX;
    private float originValueY;
    private float endValueX;
    private float endValueY;
    private Interpolator interpolator;
    private AnimatorListener animatorListener;
    private View targetView;
    /**
     * Created lazily by maker() and reused on later calls.
     */
    private ValueAnimator viewAnimator;

    public XAnimator(Builder builder) {
        this.targetView = builder.targetView;
        this.propertyX = builder.propertyX;
        this.propertyY = builder.propertyY;
        this.originValueX = builder.originValueX;
        this.originValueY = builder.originValueY;
        this.duration = builder.duration;
        this.endValueX = builder.endValueX;
        this.endValueY = builder.endValueY;
        this.interpolator = builder.interpolator;
        this.animatorListener = builder.animatorListener;
    }

    /**
     * Runs only an animator already made by maker(); before that this is a no-op that still
     * returns this.
     */
    public XAnimator start() {
        if (null != viewAnimator) {
            viewAnimator.start();
        }
        return this;
    }

    public ValueAnimator maker() {
        // Without a target there is nothing to animate, so callers get null and must check for it.
        if (null == targetView) {
            return null;
        }

        // Duration, interpolator and listeners are set only on creation, so calling maker() again
        // does not register the listeners twice.
        if (null == viewAnimator) {
            viewAnimator = new ValueAnimator();
            // A duration of 0, which is the Builder value when duration() is never called, becomes
            // 150 ms.
            viewAnimator.setDuration(0 == duration ? DEFAULT_ANIMATION_TIME : duration);
            viewAnimator.setInterpolator(null == interpolator ? DEFAULT_INTERPOLATOR : interpolator);
            viewAnimator.addUpdateListener(this);
            if (null != animatorListener) {
                viewAnimator.addListener(animatorListener);
            }
        }

        // Values are reset on every call; each holder is keyed by its property's name, which
        // onAnimationUpdate uses to look up the value, e.g. SCALE_X from 1 to 1.1 gives the key
        // "scaleX".
        viewAnimator.setValues(PropertyValuesHolder.ofFloat(propertyX, originValueX, endValueX),
                PropertyValuesHolder.ofFloat(propertyY, originValueY, endValueY));
        return viewAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each configured axis is applied separately; an unset property is null and is skipped.
        if (null == targetView) {
            return;
        }

        if (null != propertyX) {
            doViewAnimation(propertyX.getName(), animation);
        }

        if (null != propertyY) {
            doViewAnimation(propertyY.getName(), animation);
        }
    }

    private void doViewAnimation(String propertyName, ValueAnimator animation) {
        if (null == targetView) {
            return;
        }

        // Only these five names reach the view; any other name is ignored, and because the
        // ValueAnimator has no target of its own, such a property does not change the view.
        switch (propertyName) {
            case "translationX":
                targetView.setTranslationX((float) animation.getAnimatedValue(propertyName));
                break;
            case "translationY":
                targetView.setTranslationY((float) animation.getAnimatedValue(propertyName));
                break;
            case "scaleX":
                targetView.setScaleX((float) animation.getAnimatedValue(propertyName));
                break;
            case "scaleY":
                targetView.setScaleY((float) animation.getAnimatedValue(propertyName));
                break;
            case "alpha":
                targetView.setAlpha((float) animation.getAnimatedValue(propertyName));
                break;
            default:
                break;
        }
    }

    public static class Builder {
        /**
         * Unset fields keep Java defaults (0 for numbers, null for objects), which maker() maps to
         * its defaults; start and end values then default to 0.
         */
        private long duration;
        private float endValueX;
        private float endValueY;
        private View targetView;
        private Property<?, Float> propertyX;
        private Property<?, Float> propertyY;
        private float originValueX;
        private float originValueY;
        private Interpolator interpolator;
        private AnimatorListener animatorListener;

        public Builder target(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder propertyX(Property<?, Float> propertyX) {
            this.propertyX = propertyX;
            return this;
        }

        public Builder propertyY(Property<?, Float> propertyY) {
            this.propertyY = propertyY;
            return this;
        }

        public Builder originValueX(float originValueX) {
            this.originValueX = originValueX;
            return this;
        }

        public Builder originValueY(float originValueY) {
            this.originValueY = originValueY;
            return this;
        }

        public Builder endValueY(float endValueY) {
            this.endValueY = endValueY;
            return this;
        }

        public Builder endValueX(float endValueX) {
            this.endValueX = endValueX;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder interpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder listener(AnimatorListener animatorListener) {
            this.animatorListener = animatorListener;
            return this;
        }

        public XAnimator build() {
            return new XAnimator(this);
        }
    }

}
