/*
 * A focusable image tile with a circular background that zooms on focus and loads its picture by
 * URL with rounded corners. The constructor inflates the layout and keeps the picture view in a
 * field. clear empties both the background and the image of that picture view.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.lab.education.R;
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;

public class Theme5Block extends SpecialFrameLayout {
    private FitImageView mTheme2Bg;


    public Theme5Block(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setFocusable(true);
        setBackgroundResource(R.drawable.sel_general_circle_item);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_theme_5_block, this);
        mTheme2Bg = findViewById(R.id.theme2_bg);
    }

    /**
     * The handler is always the zoom animation, whose signature fits the focus listener's view and
     * focus-flag arguments. It is set only when this method is called, whatever listener is
     * passed.
     */
    @Override
    public final void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        super.setOnFocusChangeListener(CurrentAnimUtil::zoomAnimation);
    }

    public void clear() {
        mTheme2Bg.setBackground(null);
        mTheme2Bg.setImageDrawable(null);
    }

    /**
     * The corner radius comes from the round_angle integer resource, scaled by the screen
     * adapter's horizontal factor.
     */
    public void loadBg(String url) {
        ImageLoader.getInstance()
                .loadImage(getContext(),
                        ImageConfigImpl.builder()
                                .imageView(mTheme2Bg)
                                .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                                .url(url)
                                .build());

    }
}
