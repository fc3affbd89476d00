/*
 * Focusable image tile built from layout_theme_1_block, with a rounded background picture and a
 * rounded tag overlay. On each focus change the tile runs a grav animation on its GravView and
 * zooms itself, while the GravView reads the tile's focus through a callback. loadBg and loadTagBg
 * either clear their image view for an empty url or hand the url to ImageLoader, using a corner
 * radius from a resource scaled by GonScreenAdapter; clear resets both images.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.xfunc.func.XFunc0R;
import com.lab.education.R;
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.grav.GravView;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;

public class Theme1Block extends SpecialFrameLayout {

    GravView gravView;
    private FitImageView mTheme4Bg;
    private FitImageView mLoadTagBg;


    public Theme1Block(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setFocusable(true);
        setBackgroundResource(R.drawable.sel_general_item);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_theme_1_block, this);
        mTheme4Bg = (FitImageView) findViewById(R.id.theme4_bg);
        mLoadTagBg = (FitImageView) findViewById(R.id.mLoadTagBg);
        gravView = (GravView) findViewById(R.id.grav);
        // GravView calls this to check whether the tile currently has focus.
        gravView.setFocusListener(new XFunc0R<Boolean>() {
            @Override
            public Boolean call() {
                return isFocused();
            }
        });
    }

    @Override
    public final void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Installs its own focus handler, which runs the grav and zoom animations on each change;
        // the method is final, so subclasses cannot replace it.
        super.setOnFocusChangeListener(((v, hasFocus) -> {
            CurrentAnimUtil.gravViewAnimator(gravView, hasFocus);
            CurrentAnimUtil.zoomAnimation(v, hasFocus);
        }));
    }

    /**
     * Removes both image and background from each view so a reused tile shows nothing old; the tag
     * view is skipped if the layout did not provide it.
     */
    public void clear() {
        mTheme4Bg.setImageDrawable(null);
        mTheme4Bg.setBackground(null);
        if (null != mLoadTagBg) {
            mLoadTagBg.setImageDrawable(null);
            mLoadTagBg.setBackground(null);
        }
    }

    public void loadBg(String url) {
        // An empty or null url clears the view instead of loading, so a previous picture does not
        // linger.
        if (TextUtils.isEmpty(url)) {
            mTheme4Bg.setImageDrawable(null);
            mTheme4Bg.setBackground(null);
            return;
        }
        // The corner radius is the round_angle integer resource, scaled by GonScreenAdapter's
        // scaleX.
        ImageLoader.getInstance().loadImage(
                getContext(),
                ImageConfigImpl.
                        builder()
                        .imageView(mTheme4Bg)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                        .url(url)
                        .build()
        );
    }


    /**
     * Works like loadBg but targets the tag overlay view.
     */
    public void loadTagBg(String url) {
        if (TextUtils.isEmpty(url)) {
            mLoadTagBg.setImageDrawable(null);
            mLoadTagBg.setBackground(null);
            return;
        }

        ImageLoader.getInstance().loadImage(
                getContext(),
                ImageConfigImpl.
                        builder()
                        .imageView(mLoadTagBg)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                        .url(url)
                        .build()
        );
    }
}
