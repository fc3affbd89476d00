/*
 * Focusable tile built from layout_theme_3_block, with a background image and a tag overlay, whose
 * grav effect can be switched off. The isOpenGrav flag starts true and is read by both the
 * GravView focus callback and the focus handler. After isOpenGrav(false), the grav view is hidden,
 * reports unfocused and gets no animation, while the zoom still runs. Callers can size the tile
 * and both images, and can load the background from a url, a resource id, or a url with an error
 * drawable.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.xfunc.func.XFunc0R;
import com.lab.education.R;
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.grav.GravView;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;

public class Theme3Block extends SpecialFrameLayout {

    private GravView gravView;
    private FitImageView mTheme1Bg;
    /**
     * Read by the focus callback and the focus handler, and written by isOpenGrav(boolean).
     */
    private boolean isOpenGrav = true;

    public Theme3Block(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Lets children draw beyond the tile's own bounds.
        setClipChildren(false);
        setFocusable(true);
        setBackgroundResource(R.drawable.sel_general_item);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_theme_3_block, this);
        mTheme1Bg = (FitImageView) findViewById(R.id.theme1_bg);
        gravView = (GravView) findViewById(R.id.grav);
        mLoadTagBg = (GonImageView) findViewById(R.id.mLoadTagBg);
        gravView.setFocusListener(new XFunc0R<Boolean>() {
            @Override
            public Boolean call() {
                // Reports unfocused while the grav effect is off, even when the tile has focus.
                return isOpenGrav && isFocused();
            }
        });
    }

    /**
     * Declared after initView but assigned inside it during construction; being uninitialized, it
     * keeps that value.
     */
    private GonImageView mLoadTagBg;

    @Override
    public final void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Runs the grav animation only when enabled, zooms the tile, then forwards the change to
        // the caller's listener; a null listener is allowed.
        super.setOnFocusChangeListener(((v, hasFocus) -> {
            if (isOpenGrav) {
                CurrentAnimUtil.gravViewAnimator(gravView, hasFocus);
            }
            CurrentAnimUtil.zoomAnimation(v, hasFocus);
            if (null != l) {
                l.onFocusChange(v, hasFocus);
            }
        }));
    }

    /**
     * Stores the flag first so both callbacks see the new value. true shows the grav view; false
     * hides it with GONE, so it takes no layout space.
     */
    public void isOpenGrav(boolean isOpenGrav) {
        this.isOpenGrav = isOpenGrav;
        if (!isOpenGrav) {
            gravView.setVisibility(GONE);
        } else {
            gravView.setVisibility(VISIBLE);
        }
    }

    public void clear() {
        mTheme1Bg.setBackground(null);
        mTheme1Bg.setImageDrawable(null);
    }

    /**
     * The url is passed to the loader as given; the empty-url clearing rule lives only in
     * loadTagBg.
     */
    public void loadBg(String url) {
        ImageLoader.getInstance().loadImage(
                getContext(),
                ImageConfigImpl.
                        builder()
                        .imageView(mTheme1Bg)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                        .url(url)
                        .build()
        );
    }

    /**
     * Loads a drawable resource through the builder's url method, with the same corner radius.
     */
    public void loadBg(int resId) {
        ImageLoader.getInstance().loadImage(
                getContext(),
                ImageConfigImpl.
                        builder()
                        .imageView(mTheme1Bg)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                        .url(resId)
                        .build()
        );
    }

    /**
     * Same as loadBg(String) but also passes defalutDrawRes to the builder's errorPic.
     */
    public void loadBg(String url, int defalutDrawRes) {
        ImageLoader.getInstance().loadImage(
                getContext(),
                ImageConfigImpl.
                        builder()
                        .imageView(mTheme1Bg)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                        .errorPic(defalutDrawRes)
                        .url(url)
                        .build()
        );
    }

    /**
     * Height comes first: setBgSize(200, 300) sets the tile to height 200 and width 300 through
     * setGonHeight and setGonWidth.
     */
    public void setBgSize(final int height, final int width) {
        setGonHeight(height);
        setGonWidth(width);
    }

    /**
     * Gives the background and the tag overlay the same size so the overlay lines up with the
     * picture; the arguments follow the same height-then-width order.
     */
    public void setBgImageSize(final int height, final int width) {
        mTheme1Bg.setGonHeight(height);
        mTheme1Bg.setGonWidth(width);
        mLoadTagBg.setGonHeight(height);
        mLoadTagBg.setGonWidth(width);
    }

    public void loadTagBg(String url) {
        // An empty or null url clears the tag overlay instead of loading.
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
