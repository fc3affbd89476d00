/*
 * Focusable tile built from layout_theme_2_block, with a rounded background image and a rounded
 * tag overlay. Focus changes run the grav animation on the GravView and zoom the tile, and the
 * GravView reads the tile's focus through a callback. Both loaders clear their view on an empty
 * url and otherwise pass the url to ImageLoader with a resource-based, screen-scaled corner
 * radius. Two differences from the other theme tiles: clear resets only the background image, and
 * loadTagBg blanks the overlay before every load.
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
import com.lab.education.control.view.grav.FitRoundCornerGravView;
import com.lab.education.control.view.grav.GravView;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;

public class Theme2Block extends SpecialFrameLayout {

    private GravView gravView;
    private FitImageView mTheme3Bg;
    private FitRoundCornerGravView grav;

    public Theme2Block(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setFocusable(true);
        setBackgroundResource(R.drawable.sel_general_item);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_theme_2_block, this);
        mTheme3Bg = (FitImageView) findViewById(R.id.theme3_bg);
        // The tag view is looked up under this layout's own id.
        mLoadTagBg = (FitImageView) findViewById(R.id.mLoadTagBgsss);
        gravView = (GravView) findViewById(R.id.grav);
        // GravView calls this to check whether the tile currently has focus.
        gravView.setFocusListener(new XFunc0R<Boolean>() {
            @Override
            public Boolean call() {
                return isFocused();
            }
        });
    }

    /**
     * Declared after initView but assigned inside it during construction. It has no initializer,
     * so nothing resets it afterwards.
     */
    private FitImageView mLoadTagBg;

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
     * Only the background image is reset; the tag overlay keeps whatever loadTagBg last set.
     */
    public void clear() {
        mTheme3Bg.setBackground(null);
        mTheme3Bg.setImageDrawable(null);
    }

    public void loadBg(String url) {
        // An empty or null url clears both image and background instead of loading.
        if (TextUtils.isEmpty(url)) {
            mTheme3Bg.setImageDrawable(null);
            mTheme3Bg.setBackground(null);
            return;
        }
        ImageLoader.getInstance().loadImage(
                getContext(),
                ImageConfigImpl.
                        builder()
                        .imageView(mTheme3Bg)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                        .url(url)
                        .build()
        );
    }


    public void loadTagBg(String url) {
        // Like loadBg, an empty url clears the old tag image.
        if (TextUtils.isEmpty(url)) {
            mLoadTagBg.setImageDrawable(null);
            mLoadTagBg.setBackground(null);
            return;
        }
        // Blanks the overlay before loading, so the old tag is not shown while the new image is
        // fetched.
        mLoadTagBg.setImageDrawable(null);
        mLoadTagBg.setBackground(null);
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
