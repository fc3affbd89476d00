/*
 * A button that expands when focused and collapses when focus is lost. On expansion, the image
 * container grows from 90 to 98 design units and slides left by a computed distance. Once the
 * slide ends, the background and title appear. changeTelescopicState ignores repeated states,
 * cancels any running slide and notifies the ITelescopicChange callback on each real change. The
 * image comes from the login URL when logged in and a URL is set; otherwise it comes from the
 * focused or unfocused drawable resource. The fluent setters only store values, and the image
 * refreshes on the next focus change or telescopicStateLoadData call.
 */
package com.lab.education.control.combined.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.lab.education.R;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.util.anim.AnimationUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;

/**
 * 伸缩按钮
 */
public class TelescopicButton extends FitFrameLayout {

    //是否处于展开状态
    private boolean isTelescopic;
    private FitImageView mBgId;
    private FitImageView mImage;
    private FitFrameLayout mImageBg;
    private FitTextView mTitle;
    private ValueAnimator valueAnimator;

    private boolean isLogin;
    private INeedCloseAnim iNeedCloseAnim;
    private String loginData;
    /**
     * The value -1 means no drawable was given, and telescopicStateLoadData then leaves the image
     * unchanged.
     */
    private int defaultData = -1;
    private int defaultSelectData = -1;

    /**
     * Holds a single extra listener; outside code must use addOnFocusChangeListener, since
     * setOnFocusChangeListener would replace the handler installed in setListener.
     */
    private OnFocusChangeListener onFocusChangeListener;

    public TelescopicButton(Context context) {
        this(context, null);
    }

    public TelescopicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TelescopicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_telescopic_button, this);
        mBgId = findViewById(R.id.bg_id);
        mImage = findViewById(R.id.image);
        mTitle = findViewById(R.id.title);
        mImageBg = findViewById(R.id.imageBg);
        setListener();
        // isTelescopic starts false, so when the view is not focused this call returns immediately
        // and the layout's own sizes stay.
        changeTelescopicState(isFocused());
        telescopicStateLoadData();
    }

    private void setListener() {
        setOnFocusChangeListener((view, b) -> {
            changeTelescopicState(b);
            telescopicStateLoadData();
            if (onFocusChangeListener != null) onFocusChangeListener.onFocusChange(view, b);
        });
    }

    public synchronized void changeTelescopicState(boolean haveFocus) {
        // A repeated state returns early, so no resize, animation or callback happens.
        if (isTelescopic == haveFocus) return;
        isTelescopic = haveFocus;

        // Sizes are in design units.
        mImageBg.setGonWidth(haveFocus?98:90);
        mImageBg.setGonHeight(haveFocus?98:90);

        // Cancelling first keeps two slides from moving the container at once.
        if (valueAnimator != null) valueAnimator.cancel();
        if (haveFocus) {
            executionAnim();
        } else {
            // The reverse animation runs only when a close-anim callback is set and agrees; with
            // otherwise the image snaps back without animation.
            if (iNeedCloseAnim != null && iNeedCloseAnim.isAnim()) {
                executionAnim();
            } else {
                mImageBg.setTranslationX(0);
            }
            // On collapse, the selection, background and title are cleared at once, whether or not
            // the slide animates.
            mImageBg.setSelected(false);
            mBgId.setVisibility(GONE);
            mTitle.setVisibility(GONE);
        }
        if (iTelescopicChange != null)
            iTelescopicChange.change(haveFocus);

    }


    /**
     * 执行伸缩动画
     */
    private synchronized void executionAnim() {
        // The slide distance is the scaled 298 minus the container width, its right margin and 20.
        // Before the slide, the size was already set to 98 when expanding and 90 when collapsing.
        // With a scale of 1 and a margin of 0, expanding slides from 0 to -180 (298 - 98 - 20),
        // and collapsing slides from -188 to 0 (298 - 90 - 20).
        int anim = GonScreenAdapter.getInstance().scaleX(298) -
                GonScreenAdapter.getInstance().scaleX(mImageBg.getGonWidth()) -
                GonScreenAdapter.getInstance().scaleX(mImageBg.getGonMarginRight())
                - GonScreenAdapter.getInstance().scaleX(20);

        // The direction follows isTelescopic, which was updated before this call.
        valueAnimator = AnimationUtil.translationX(mImageBg, isTelescopic ? 0 : -anim, isTelescopic ? -anim : 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // These lines read the state when the slide ends, so they apply the latest value.
                mImageBg.setSelected(isTelescopic);
                mBgId.setVisibility(isTelescopic ? VISIBLE : GONE);
                mTitle.setVisibility(isTelescopic ? VISIBLE : GONE);
            }
        });
        valueAnimator.start();
    }


    /**
     * 根据状态加载数据
     */
    public synchronized void telescopicStateLoadData() {
        // The login image takes priority over both drawables and loads as a circle, with the
        // background drawable as placeholder and error image.
        if (isLogin && !TextUtils.isEmpty(loginData)) {
            ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl
                    .builder()
                    .imageView(mImage)
                    .placeholder(R.drawable.background)
                    .errorPic(R.drawable.background)
                    .isCircle(true)
                    .url(loginData)
                    .build());
            return;
        }
        if (isTelescopic) {
            if (defaultSelectData != -1)
                mImage.setImageDrawable(ContextCompat.getDrawable(getContext(), defaultSelectData));
        } else {
            if (defaultData != -1)
                mImage.setImageDrawable(ContextCompat.getDrawable(getContext(), defaultData));
        }
    }


    /**
     * Asked on each collapse whether to animate the slide back.
     */
    public interface INeedCloseAnim {
        boolean isAnim();
    }

    /**
     * Unlike the other setters, this one changes the view immediately.
     */
    public TelescopicButton setTitle(String title) {
        mTitle.setText(title);
        return this;
    }


    /**
     * Stored only; used on the next telescopicStateLoadData while logged in.
     */
    public TelescopicButton setLoginData(String loginData) {
        this.loginData = loginData;
        return this;
    }


    public TelescopicButton setDefaultImage(int defaultData, int defaultSelectData) {
        this.defaultData = defaultData;
        this.defaultSelectData = defaultSelectData;
        return this;
    }


    public TelescopicButton isLogin(boolean isLogin) {
        this.isLogin = isLogin;
        return this;
    }

    //当状态发生切换时候的回调
    public interface ITelescopicChange {
        void change(boolean isTelescopic);
    }

    /**
     * The callback runs after each real state change, with the new state.
     */
    public TelescopicButton setTelescopicChange(ITelescopicChange iTelescopicChange) {
        this.iTelescopicChange = iTelescopicChange;
        return this;
    }

    public TelescopicButton setNeedCloseAnim(INeedCloseAnim iNeedCloseAnim) {
        this.iNeedCloseAnim = iNeedCloseAnim;
        return this;
    }

    private ITelescopicChange iTelescopicChange;

    /**
     * Replaces any listener added before.
     */
    public void addOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }
}
