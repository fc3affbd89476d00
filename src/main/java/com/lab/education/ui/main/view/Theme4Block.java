/*
 * A focusable tile that shows a rounded background image with a title. When focused, it selects
 * its title background, animates a child grav view, runs the title marquee and zooms itself. The
 * constructor inflates the layout and keeps each child view in a field. All focus effects run
 * through one handler, set up by setOnFocusChangeListener, which ends by calling the overridable
 * onFocusChange hook. A view stub in the layout lets one extra layout be inflated through
 * getViewStub.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.xfunc.func.XFunc0R;
import com.lab.education.R;
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.grav.FitRoundCornerGravView;
import com.lab.education.util.ResUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageConfig;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;

public class Theme4Block extends SpecialFrameLayout {
    private FitFrameLayout theme5_title_bg;
    private FitImageView mTheme5Bg;
    private FitTextView mTheme5Title;
    private FitFrameLayout mTheme4TextBg;
    private ViewStub mViewStub;
    FitRoundCornerGravView gravView;
    public Theme4Block(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
        setFocusable(true);
        // With clipping off, children can draw outside this layout's bounds.
        setClipChildren(false);
        setBackgroundResource(R.drawable.sel_general_item);
    }

    /**
     * Final, so these effects cannot be replaced. The handler is only installed when this method
     * is called, with any argument including null, and the onFocusChange hook runs after the
     * animations.
     */
    @Override
    public final void setOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener((v, hasFocus) -> {
            selectbg(hasFocus);
            CurrentAnimUtil.gravViewAnimator(gravView, hasFocus);
            if (hasFocus) {
                mTheme5Title.startMarquee();
            } else {
                mTheme5Title.stopMarquee();
            }
            CurrentAnimUtil.zoomAnimation(this, hasFocus);
            onFocusChange(v, hasFocus);
        });
    }

    public void onFocusChange(View v, boolean hasFocus) {

    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_theme_4_block, this, true);
        mViewStub = findViewById(R.id.theme_4_delect_vs);
        mTheme5Bg = findViewById(R.id.theme5_bg);
        mTheme5Title = findViewById(R.id.theme5_title);
        mTheme4TextBg = findViewById(R.id.theme4_text_bg);
        theme5_title_bg = findViewById(R.id.theme5_title_bg);
        gravView = findViewById(R.id.grav);
        // The grav view reads the focus state of this whole block through this callback, not its
        // own.
        gravView.setFocusListener(new XFunc0R<Boolean>() {
            @Override
            public Boolean call() {
                return Theme4Block.this.isFocused();
            }
        });
    }

    public void hideTitle() {
        mTheme5Title.setVisibility(GONE);
        theme5_title_bg.setVisibility(GONE);
    }

    public void clear() {
        mTheme5Bg.setBackground(null);
        mTheme5Bg.setImageDrawable(null);
    }

    /**
     * The corner radius is 18, scaled by the screen adapter's horizontal factor. Once the image
     * loads, the drawable ResUtil manages on the view is cleared and the background colour is set
     * to 0, which is fully transparent, so nothing shows behind the rounded image.
     */
    public void loadBg(String url) {
        ImageLoader.getInstance()
                .loadImage(mTheme5Bg.getContext(),
                        ImageConfigImpl.builder()
                                .imageView(mTheme5Bg)
                                .imageRadius(GonScreenAdapter.getInstance().scaleX(18))
                                .url(url)
                                .setLoadImageSuccess(new ImageConfig.ILoadImageSuccess() {
                                    @Override
                                    public boolean onSuccess(Drawable drawable, Object model) {
                                        ResUtil.setDrawable(mTheme5Bg, null);
                                        mTheme5Bg.setBackgroundColor(0);
                                        return false;
                                    }
                                })
                                .build());

    }

    public void setBgImageSize(int height, int width) {

    }

    public void loadTitle(String title) {
        mTheme5Title.setText(title);
    }

    /**
     * Both this block and its title background change selected state, so drawables keyed on that
     * state switch together.
     */
    private void selectbg(boolean select) {
        setSelected(select);
        theme5_title_bg.setSelected(select);
    }

    /**
     * Resizes the whole block through its Gon size; height comes first in the arguments.
     */
    public void setBgSize(int height, int width) {
        setGonHeight(height);
        setGonWidth(width);
    }

    /**
     * Inflates the stub with the given layout and returns its root. This works once per block: an
     * inflated ViewStub leaves its parent, so a second call fails.
     */
    public View getViewStub(int resId) {
        mViewStub.setLayoutResource(resId);
        return mViewStub.inflate();

    }
}
