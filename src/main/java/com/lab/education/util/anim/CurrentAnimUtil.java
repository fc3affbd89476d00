/*
 * Ready-made view animations for specific screen transitions: an endless rotation, a 33-degree
 * swing about the top-left corner, a focus zoom, a short shake, paired slides, and a GravView
 * start or stop. Several methods build XAnimator animators, join them with
 * AnimationUtil.playTogether, override the set's duration to 300 ms and run a callback in
 * onAnimationEnd. The right-slide methods also animate the width of a GonConstraintLayout with an
 * int ValueAnimator whose update listener reapplies the layout params each frame, so the mask
 * resizes while the view moves. Pixel amounts pass through GonScreenAdapter.scaleX before use.
 */
package com.lab.education.util.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.grav.GravView;

public class CurrentAnimUtil {
    /**
     * 加载转圈动画
     */
    public static ObjectAnimator loadRotateAnimator(View iv) {
        // Clears any older view Animation so it does not combine with this property animator; the
        // rotation then runs from the current angle through one full turn, so a view already at 45
        // degrees goes from 45 to 405 and repeats without a jump.
        iv.clearAnimation();
        //创建旋转
        ObjectAnimator imageViewRotateObjectAnimator = ObjectAnimator.ofFloat(iv, "rotation", new float[]{iv.getRotation(), iv.getRotation() + 360f});
        //设置旋转时间
        imageViewRotateObjectAnimator.setDuration(10000);
        //设置动画插入器.设置速度类型
        imageViewRotateObjectAnimator.setInterpolator(new LinearInterpolator());
        //设置重复次数
        imageViewRotateObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // Returned unstarted; at 10000 ms per turn with linear timing and INFINITE repeats, it
        // spins at a steady 36 degrees per second until it is cancelled.
        return imageViewRotateObjectAnimator;
    }

    /**
     * 粉色旋转开启动画
     */
    public static ObjectAnimator loadStartPinkAnimator(FitImageView iv) {
        //创建旋转
        ObjectAnimator imageViewRotateObjectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0, 33);
        // A pivot at the top-left corner makes the 0 to 33 degree turn swing the view around that
        // corner; the pivot is set when the animator is built, not when it starts.
        iv.setPivotX(0f);
        iv.setPivotY(0f);

        // Returned unstarted; loadStopPinkAnimator plays the same 600 ms linear swing back from 33
        // to 0.
        imageViewRotateObjectAnimator.setDuration(600);
        imageViewRotateObjectAnimator.setInterpolator(new LinearInterpolator());
        return imageViewRotateObjectAnimator;
    }

    /**
     * 粉色旋转关闭动画
     */
    public static ObjectAnimator loadStopPinkAnimator(FitImageView iv) {
        //创建旋转
        ObjectAnimator imageViewRotateObjectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 33, 0);
        // Same corner pivot as the opening swing, so closing retraces the same arc.
        iv.setPivotX(0);
        iv.setPivotY(0);
        imageViewRotateObjectAnimator.setDuration(600);
        imageViewRotateObjectAnimator.setInterpolator(new LinearInterpolator());
        return imageViewRotateObjectAnimator;
    }

    public static void zoomAnimation(View view, boolean isFocused) {
        // Scales from the view's current X and Y scale to 1.1 when focused, or to 1.0 otherwise,
        // so a focus change mid-animation continues from where it is; the 230 ms set duration
        // replaces the 150 ms default.
        AnimationUtil.playTogether(230, 0,
                AnimationUtil.scale(view, view.getScaleX(), view.getScaleY(), isFocused ? 1.1f : 1.0f)
        ).start();
    }

    public static void viewHorizontalJitter(View v) {
        // A null view is ignored.
        if (v == null) {
            return;
        }
        // l is the scaled 10-unit shake distance; the nine keyframes 0,-l,0,l,0,-l,0,l,0 give two
        // full left-right swings in eight 37.5 ms segments over 300 ms, starting and ending at
        // translation 0.
        int l = GonScreenAdapter.getInstance().scaleX(10);
        ObjectAnimator
                .ofFloat(v, "translationX", 0, -l, 0, l, 0, -l, 0, l, 0)
                .setDuration(300)
                .start();
    }

    public static void viewVerticalJitter(View v) {
        if (v == null) {
            return;
        }
        // Same nine-keyframe shake as the horizontal one, applied along Y.
        int l = GonScreenAdapter.getInstance().scaleX(10);
        ObjectAnimator
                .ofFloat(v, "translationY", 0, -l, 0, l, 0, -l, 0, l, 0)
                .setDuration(300)
                .start();
    }

    public static void dismissLeftSlide(View enterView, View dismissView, XFunc0 callback) {
        // enterView slides from its current translation to scaleX(-480), while dismissView slides
        // from its current translation back to 0.
        Animator mAnimator = AnimationUtil.playTogether(new XAnimator.Builder()
                                .target(enterView)
                                .propertyX(View.TRANSLATION_X)
                                .originValueX(enterView.getTranslationX())
                                .endValueX(GonScreenAdapter.getInstance().scaleX(-480))
                                .interpolator(new DecelerateInterpolator())
                                .build()
                                .maker()
                , new XAnimator.Builder()
                                .target(dismissView)
                                .interpolator(new DecelerateInterpolator())
                                .propertyX(View.TRANSLATION_X)
                                .originValueX(dismissView.getTranslationX())
                                .endValueX(GonScreenAdapter.getInstance().scaleX(0))
                                .build()
                                .maker()
        );
        // 300 ms replaces playTogether's 150 ms for both children; AnimatorSet also calls
        // onAnimationEnd after a cancel, so the callback runs then too, and here callback may be
        // null.
        mAnimator.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.call();
                }
            }
        });
        mAnimator.start();
    }

    public static void openLeftSlide(View enterView, View dismissView, XFunc0 callback) {
        // Reverse of dismissLeftSlide: enterView returns to translation 0 and dismissView moves
        // out to scaleX(420).
        Animator mAnimator = AnimationUtil.playTogether(new XAnimator.Builder()
                                .target(enterView)
                                .propertyX(View.TRANSLATION_X)
                                .originValueX(enterView.getTranslationX())
                                .endValueX(GonScreenAdapter.getInstance().scaleX(0))
                                .interpolator(new DecelerateInterpolator())
                                .build()
                                .maker()
                , new XAnimator.Builder()
                                .target(dismissView)
                                .propertyX(View.TRANSLATION_X)
                                .originValueX(dismissView.getTranslationX())
                                .endValueX(GonScreenAdapter.getInstance().scaleX(420))
                                .interpolator(new DecelerateInterpolator())
                                .build()
                                .maker()
        );
        // Unlike dismissLeftSlide, callback must be non-null here; it runs when the set ends or is
        // cancelled.
        mAnimator.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                callback.call();
            }
        });
        mAnimator.start();
    }

    public static void dismissRightSlide(View view, GonConstraintLayout parentMask, XFunc0 callback) {
        // The width goes from scaleX(1200) to scaleX(1920) as int pixel values.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(GonScreenAdapter.getInstance().scaleX(1200), GonScreenAdapter.getInstance().scaleX(1920));
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // After setGonWidth, reassigning the same params makes setLayoutParams request a
                // new layout, so the width change shows on every frame.
                parentMask.setGonWidth((Integer) valueAnimator.getAnimatedValue());
                parentMask.setLayoutParams(parentMask.getLayoutParams());
            }
        });

        // view moves from its current translation to scaleX(630) while the mask widens; both run
        // over the set's 300 ms.
        Animator mAnimator = AnimationUtil.playTogether(new XAnimator.Builder()
                        .target(view)
                        .propertyX(View.TRANSLATION_X)
                        .originValueX(view.getTranslationX())
                        .endValueX(GonScreenAdapter.getInstance().scaleX(630))
                        .build()
                        .maker(),
                widthAnimator
        );
        // callback must be non-null; it runs on end or cancel.
        mAnimator.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                callback.call();
            }
        });
        mAnimator.start();
    }

    public static void rightSlideAnim(View view, GonConstraintLayout parentMask, XFunc0 callback) {
        // The width goes back from scaleX(1920) to scaleX(1200), the reverse of dismissRightSlide.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(GonScreenAdapter.getInstance().scaleX(1920), GonScreenAdapter.getInstance().scaleX(1200));
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // This method writes LayoutParams.width directly instead of calling setGonWidth,
                // then reapplies the params to trigger a layout.
                ViewGroup.LayoutParams parentMaskLP = parentMask.getLayoutParams();
                parentMaskLP.width = (Integer) valueAnimator.getAnimatedValue();
                parentMask.setLayoutParams(parentMaskLP);
            }
        });

        // The start translation is fixed at scaleX(630), the end point of dismissRightSlide, and
        // is not read from the view, so a view elsewhere jumps there first.
        Animator mAnimator = AnimationUtil.playTogether(new XAnimator.Builder()
                        .target(view)
                        .propertyX(View.TRANSLATION_X)
                        .originValueX(GonScreenAdapter.getInstance().scaleX(630))
                        .endValueX(0)
                        .build()
                        .maker(),
                widthAnimator
        );
        // callback must be non-null; it runs when the set ends or is cancelled.
        mAnimator.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                callback.call();
            }
        });
        mAnimator.start();
    }

    public static void dismissRightMaskSlide(View view, GonConstraintLayout parentMask, XFunc0 callback) {
        // The mask widens only from scaleX(1830) to scaleX(1920), a smaller change than in
        // dismissRightSlide.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(GonScreenAdapter.getInstance().scaleX(1830), GonScreenAdapter.getInstance().scaleX(1920));
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                parentMask.setGonWidth((Integer) valueAnimator.getAnimatedValue());
                parentMask.setLayoutParams(parentMask.getLayoutParams());
            }
        });

        // view slides to scaleX(1920), farther than dismissRightSlide's scaleX(630).
        Animator mAnimator = AnimationUtil.playTogether(new XAnimator.Builder()
                        .target(view)
                        .propertyX(View.TRANSLATION_X)
                        .originValueX(view.getTranslationX())
                        .endValueX(GonScreenAdapter.getInstance().scaleX(1920))
                        .build()
                        .maker(),
                widthAnimator
        );
        // callback must be non-null; it runs when the set ends or is cancelled.
        mAnimator.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                callback.call();
            }
        });
        mAnimator.start();
    }

    public static void rightSlideMaskAnim(View view, GonConstraintLayout parentMask, XFunc0 callback) {
        // The width narrows from scaleX(1920) to scaleX(1830), reversing dismissRightMaskSlide.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(GonScreenAdapter.getInstance().scaleX(1920), GonScreenAdapter.getInstance().scaleX(1830));
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                parentMask.setGonWidth((Integer) valueAnimator.getAnimatedValue());
                parentMask.setLayoutParams(parentMask.getLayoutParams());
            }
        });

        // The slide starts at scaleX(1920), the end point of dismissRightMaskSlide, and comes back
        // to translation 0.
        Animator mAnimator = AnimationUtil.playTogether(new XAnimator.Builder()
                        .target(view)
                        .propertyX(View.TRANSLATION_X)
                        .originValueX(GonScreenAdapter.getInstance().scaleX(1920))
                        .endValueX(0)
                        .build()
                        .maker(),
                widthAnimator
        );
        // callback must be non-null; it runs when the set ends or is cancelled.
        mAnimator.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                callback.call();
            }
        });
        mAnimator.start();
    }

    public static void gravViewAnimator(GravView view, boolean isAnimation) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        // Visibility is set first, so the view is shown when it starts and is removed from layout
        // (GONE) when it stops.
        view.setVisibility(isAnimation ? View.VISIBLE : View.GONE);
        if (isAnimation) {
            view.start();
        } else {
            view.stop();
        }
    }
}
