/*
 * Static helpers that start or build property animations for views, mostly by filling an
 * XAnimator.Builder with one or two properties, start and end values and an optional duration,
 * interpolator and listener, then calling build() and maker(). Methods that return void start the
 * animator at once. Those that return a ValueAnimator or AnimatorSet hand it back unstarted,
 * except scale(View, float, float), which starts it and also returns it. Start values are passed
 * in or fixed constants and are never read from the view, so a view that is not already at the
 * start value jumps to it first. The playTogether overloads bundle such animators into one
 * AnimatorSet with shared timing.
 */
package com.lab.education.util.anim;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimationUtil {

    /**
     * Shared curves that callers can pass as the interpolator argument; when no interpolator is
     * given, XAnimator falls back to its AccelerateInterpolator.
     */
    public static final Interpolator EASE_OUT = new LinearOutSlowInInterpolator();
    public static final Interpolator EASE_IN = new FastOutLinearInInterpolator();

    /**
     * Identity value for both scale and alpha, so animations using it start or end at normal size
     * or full opacity.
     */
    private static final float DEFAULT_PROPERTY_VALUE = 1.0f;

    /**
     * Quintic ease-out f(v) = (v - 1)^5 + 1: f(0) = 0 and f(1) = 1, and most of the motion happens
     * early, e.g. f(0.5) = 1 - 0.03125 = 0.96875.
     */
    public static final Interpolator INTERPOLATOR_RECYCLER_VIEW = v -> {
        // Shifting the input by one puts the flat part of the fifth-power curve at v = 1, so
        // motion settles smoothly at the end.
        v -= 1.0f;
        return v * v * v * v * v + 1;
    };

    // 放大
    public static void enlarge(View view, float enlargeRatio) {
        // Scales both axes from 1 to enlargeRatio with XAnimator's defaults of 150 ms and
        // AccelerateInterpolator, e.g. 1.1f grows the view by 10 percent; the start is always 1,
        // not the current scale.
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.SCALE_X)
                .propertyY(View.SCALE_Y)
                .originValueX(DEFAULT_PROPERTY_VALUE)
                .originValueY(DEFAULT_PROPERTY_VALUE)
                .endValueX(enlargeRatio)
                .endValueY(enlargeRatio)
                .build()
                .maker()
                .start();
    }

    public static void enlarge(View view, float lr, float tb) {
        // Same as the one-ratio form but with separate end scales: lr for width and tb for height.
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.SCALE_X)
                .propertyY(View.SCALE_Y)
                .originValueX(DEFAULT_PROPERTY_VALUE)
                .originValueY(DEFAULT_PROPERTY_VALUE)
                .endValueX(lr)
                .endValueY(tb)
                .build()
                .maker()
                .start();
    }

    public static void enlarge(View view, float lr, float tb, Interpolator interpolator) {
        // A null interpolator falls back to XAnimator's default.
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.SCALE_X)
                .propertyY(View.SCALE_Y)
                .originValueX(DEFAULT_PROPERTY_VALUE)
                .originValueY(DEFAULT_PROPERTY_VALUE)
                .endValueX(lr)
                .endValueY(tb)
                .interpolator(interpolator)
                .build()
                .maker()
                .start();
    }

    public static void enlarge(View view, float lr, float tb, long time, Interpolator interpolator) {
        // XAnimator.maker() treats a time of 0 as unset and uses 150 ms instead.
        new XAnimator.Builder()
                .target(view)
                .duration(time)
                .propertyX(View.SCALE_X)
                .propertyY(View.SCALE_Y)
                .originValueX(DEFAULT_PROPERTY_VALUE)
                .originValueY(DEFAULT_PROPERTY_VALUE)
                .endValueX(lr)
                .endValueY(tb)
                .interpolator(interpolator)
                .build()
                .maker()
                .start();
    }

    // 平移
    public static void translation(View view, float x, float y, long time, Interpolator interpolator) {
        // Both translation axes start from 0, not from the view's current
        // translation.
        new XAnimator.Builder()
                .target(view)
                .duration(time)
                .propertyX(View.TRANSLATION_X)
                .propertyY(View.TRANSLATION_Y)
                .originValueX(0)
                .originValueY(0)
                .endValueX(x)
                .endValueY(y)
                .interpolator(interpolator)
                .build()
                .maker()
                .start();
    }

    /**
     * Same path as the timed overload, with the 150 ms default duration.
     */
    public static void translation(View view, float x, float y, Interpolator interpolator) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.TRANSLATION_X)
                .propertyY(View.TRANSLATION_Y)
                .originValueX(0)
                .originValueY(0)
                .endValueX(x)
                .endValueY(y)
                .interpolator(interpolator)
                .build()
                .maker()
                .start();
    }

    /**
     * Uses both XAnimator defaults, 150 ms and AccelerateInterpolator.
     */
    public static void translation(View view, float x, float y) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.TRANSLATION_X)
                .propertyY(View.TRANSLATION_Y)
                .originValueX(0)
                .originValueY(0)
                .endValueX(x)
                .endValueY(y)
                .build()
                .maker()
                .start();
    }

    /**
     * Returned unstarted, so the caller must start it or add it to a set; it is null when view is
     * null, because maker() returns null without a target.
     */
    public static ValueAnimator translationX(View view, float oldV, float newV) {
        return new XAnimator.Builder()
                .target(view)
                .propertyX(View.TRANSLATION_X)
                .originValueX(oldV)
                .endValueX(newV)
                .build()
                .maker();
    }

    /**
     * Only the X property is set; propertyY stays null and XAnimator.onAnimationUpdate skips it.
     */
    public static void translationX(View view, float oldV, float newV, Interpolator interpolator) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.TRANSLATION_X)
                .originValueX(oldV)
                .endValueX(newV)
                .interpolator(interpolator)
                .build()
                .maker()
                .start();
    }

    /**
     * The int duration widens to long; 0 still means the 150 ms default.
     */
    public static void translationX(View view, float oldV, float newV, int duration, Interpolator interpolator, AnimatorListener animatorListener) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.TRANSLATION_X)
                .originValueX(oldV)
                .endValueX(newV)
                .duration(duration)
                .interpolator(interpolator)
                .listener(animatorListener)
                .build()
                .maker()
                .start();
    }

    /**
     * maker() attaches the listener when it creates the animator; the result is returned unstarted
     * and is null for a null view.
     */
    public static ValueAnimator translationX(View view, float oldV, float newV, AnimatorListener animatorListener) {
        return new XAnimator.Builder()
                .target(view)
                .propertyX(View.TRANSLATION_X)
                .originValueX(oldV)
                .endValueX(newV)
                .listener(animatorListener)
                .build()
                .maker();
    }

    /**
     * Only the Y axis is configured, so the view's X translation is left as it is.
     */
    public static void translationY(View view, float oldV, float newV) {
        new XAnimator.Builder()
                .target(view)
                .propertyY(View.TRANSLATION_Y)
                .originValueY(oldV)
                .endValueY(newV)
                .build()
                .maker()
                .start();
    }

    public static void translationY(View view, float oldV, float newV, Interpolator interpolator) {
        new XAnimator.Builder()
                .target(view)
                .propertyY(View.TRANSLATION_Y)
                .originValueY(oldV)
                .endValueY(newV)
                .interpolator(interpolator)
                .build()
                .maker()
                .start();
    }

    /**
     * The start is oldV as given, not the view's current translation, so a view elsewhere jumps to
     * oldV first.
     */
    public static void translationY(View view, float oldV, float newV, int duration, Interpolator interpolator) {
        new XAnimator.Builder()
                .target(view)
                .propertyY(View.TRANSLATION_Y)
                .originValueY(oldV)
                .endValueY(newV)
                .duration(duration)
                .interpolator(interpolator)
                .build()
                .maker()
                .start();
    }

    // 透明度
    public static void alphaIn(View view) {
        // Fades from fully transparent to opaque whatever the current alpha is.
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.ALPHA)
                .originValueX(0)
                .endValueX(1)
                .build()
                .maker()
                .start();
    }

    /**
     * Always fades out from alpha 1 to 0, even for a view that is already partly transparent.
     */
    public static void alphaOut(View view) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.ALPHA)
                .originValueX(DEFAULT_PROPERTY_VALUE)
                .endValueX(0)
                .build()
                .maker()
                .start();
    }

    /**
     * Always starts from alpha 1, so alpha(view, 0.5f) on a half-faded view first snaps it back to
     * opaque, then fades it to 0.5.
     */
    public static void alpha(View view, float alpha) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.ALPHA)
                .originValueX(DEFAULT_PROPERTY_VALUE)
                .endValueX(alpha)
                .build()
                .maker()
                .start();
    }

    /**
     * The start is oldAlpha as given; the view's current alpha is not read.
     */
    public static void alpha(View view, float oldAlpha, float newAlpha) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.ALPHA)
                .originValueX(oldAlpha)
                .endValueX(newAlpha)
                .build()
                .maker()
                .start();
    }

    /**
     * A duration of 0 falls back to 150 ms in XAnimator.maker().
     */
    public static void alpha(View view, float oldAlpha, float newAlpha, int duration) {
        new XAnimator.Builder()
                .target(view)
                .duration(duration)
                .propertyX(View.ALPHA)
                .originValueX(oldAlpha)
                .endValueX(newAlpha)
                .build()
                .maker()
                .start();
    }

    /**
     * Only properties named translationX, translationY, scaleX, scaleY or alpha reach the view,
     * because XAnimator.doViewAnimation applies values by name and ignores all others.
     */
    public static void animator(View view, Property<?, Float> translationX, float oldV, float newV) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(translationX)
                .originValueX(oldV)
                .endValueX(newV)
                .build()
                .maker()
                .start();
    }

    /**
     * Reverse of enlarge: both axes start at init2one and return to 1, e.g. 0.8f grows the view
     * from 80 percent to normal size.
     */
    public static void scale(View view, float init2one) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.SCALE_X)
                .originValueX(init2one)
                .endValueX(DEFAULT_PROPERTY_VALUE)
                .propertyY(View.SCALE_Y)
                .originValueY(init2one)
                .endValueY(DEFAULT_PROPERTY_VALUE)
                .build()
                .maker()
                .start();
    }

    /**
     * Each axis starts from its own value and both end at newXY; returned unstarted, and null for
     * a null view.
     */
    public static ValueAnimator scale(View view, float oldX, float oldY, float newXY) {
        return new XAnimator.Builder()
                .target(view)
                .propertyX(View.SCALE_X)
                .originValueX(oldX)
                .endValueX(newXY)
                .propertyY(View.SCALE_Y)
                .originValueY(oldY)
                .endValueY(newXY)
                .build()
                .maker();
    }

    /**
     * view must be non-null: maker() returns null for a null target, and the start call below
     * would then fail.
     */
    public static ValueAnimator scale(View view, float oldXY, float newXY) {
        ValueAnimator maker = new XAnimator.Builder()
                .target(view)
                .propertyX(View.SCALE_X)
                .originValueX(oldXY)
                .endValueX(newXY)
                .propertyY(View.SCALE_Y)
                .originValueY(oldXY)
                .endValueY(newXY)
                .build()
                .maker();
        // Started before returning, so the caller gets a running animator that it can cancel or
        // add listeners to.
        maker.start();
        return maker;
    }

    /**
     * No pivot is set here; scaling happens about the view's current pivot, which Android places
     * at the center unless it has been changed.
     */
    public static void scaleByCenter(View view, float oldXY, float newXY) {
        new XAnimator.Builder()
                .target(view)
                .propertyX(View.SCALE_X)
                .originValueX(oldXY)
                .endValueX(newXY)
                .propertyY(View.SCALE_Y)
                .originValueY(oldXY)
                .endValueY(newXY)
                .build()
                .maker()
                .start();
    }

    public static AnimatorSet playTogether(Animator... animators) {
        // The set is returned unstarted.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // AnimatorSet applies its interpolator and duration to every child, so each child's own
        // interpolator and duration are replaced by AccelerateInterpolator and 150 ms.
        animatorSet.setInterpolator(XAnimator.DEFAULT_INTERPOLATOR);
        animatorSet.setDuration(XAnimator.DEFAULT_ANIMATION_TIME);
        return animatorSet;
    }

    public static AnimatorSet playTogether(AnimatorListener listener, Animator... animators) {
        // The listener receives events for the whole set, e.g. onAnimationEnd once all children
        // have finished.
        AnimatorSet animatorSet = playTogether(animators);
        animatorSet.addListener(listener);
        return animatorSet;
    }

    public static AnimatorSet playTogether(long duration, long delay, Animator... animators) {
        AnimatorSet animatorSet = playTogether(animators);
        // This replaces the 150 ms default for the set and every child; the delay applies once,
        // before all children start together.
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        return animatorSet;
    }

    public static AnimatorSet playTogether(long duration, long delay, AnimatorListener listener, Animator... animators) {
        // The order of these setters does not matter, since none of them takes effect until the
        // caller starts the set.
        AnimatorSet animatorSet = playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.addListener(listener);
        animatorSet.setStartDelay(delay);
        return animatorSet;
    }

}
