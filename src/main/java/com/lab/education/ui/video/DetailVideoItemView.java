/*
 * Shows one video entry with a cover image, a title, and lock and mask overlays for paid entries,
 * and reacts to its own focus. initView inflates the layout into this view and caches the child
 * views, so every setter and the focus handler depend on it having run in the constructor. A focus
 * change swaps the title background, moves the lock icon, animates the grav view and toggles title
 * scrolling. setVideoFreeType decides whether the lock and mask show, and setTitle and setCover
 * return this for chaining.
 */
package com.lab.education.ui.video;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.lab.education.R;
import com.lab.education.control.combined.SpecialConstraintLayout;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitView;
import com.lab.education.control.view.grav.FitRoundCornerGravView;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.ResUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;

public class DetailVideoItemView extends SpecialConstraintLayout implements View.OnFocusChangeListener {

    private ImageView coverIv;
    private View maskView;
    private FitView lockView;
    private View subCoverView;
    private FitTextView titleTv;
    private FitRoundCornerGravView gravView;

    public DetailVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Attaches the inflated layout directly to this view, so the findViewById calls below
        // search it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_video_item, this, true);

        this.setOnFocusChangeListener(this);
        coverIv = findViewById(R.id.layout_detail_video_item_cover_iv);
        maskView = findViewById(R.id.layout_detail_video_item_mask_view);
        lockView = findViewById(R.id.layout_detail_video_item_lock_view);
        subCoverView = findViewById(R.id.layout_detail_video_item_subcover_view);
        titleTv = findViewById(R.id.layout_detail_video_item_title_tv);
        gravView = findViewById(R.id.grav);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focused state uses a drawable read through BitmapUtil, and the unfocused state a
        // shape drawable from ContextCompat.
        if (hasFocus)
            titleTv.setBackground(BitmapUtil.readResid(v.getContext(), R.drawable.btn_course_foc));
        else
            titleTv.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.shape_video_detail_item_title_bg_nor));

        // Only a visible lock is moved: its top margin is 68 when focused and 88 otherwise.
        if (lockView.getVisibility() == VISIBLE)
            lockView.setGonMarginTop(hasFocus ? 68 : 88);

        CurrentAnimUtil.gravViewAnimator(gravView, hasFocus);
        // The title text may scroll horizontally only while the item is focused.
        titleTv.setHorizontallyScrolling(hasFocus);
    }

    public DetailVideoItemView setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public DetailVideoItemView setCover(String cover) {
        // The corner radius comes from the round_angle integer resource, scaled horizontally by
        // GonScreenAdapter.
        ImageLoader.getInstance()
                .loadImage(getContext(), ImageConfigImpl.builder()
                        .imageView(coverIv)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                        .url(cover)
                        .build());
        return this;
    }

    public void setVideoFreeType(VideoResourceBeanVm.VideoFreeType videoFreeType) {
        lockView.setVisibility(videoFreeType == VideoResourceBeanVm.VideoFreeType.PAID_COURSE ? VISIBLE : GONE);
        // The margin follows the current focus even when the lock becomes hidden, so the lock is
        // already placed correctly if a later call shows it.
        lockView.setGonMarginTop(hasFocus() ? 68 : 88);
        // Mask and lock follow the same rule: visible only for PAID_COURSE, gone for every other
        // type.
        maskView.setVisibility(videoFreeType == VideoResourceBeanVm.VideoFreeType.PAID_COURSE ? VISIBLE : GONE);
    }

    public void setVideoItemPlayingIcon(boolean isPlaying) {
        // Passing null removes the playing icon when isPlaying is false.
        titleTv.setGonDrawableLeft(isPlaying ? ResUtil.getDrawable(R.drawable.icon_musiclist_playing_nor) : null, 0, 40, 36);
    }
}
