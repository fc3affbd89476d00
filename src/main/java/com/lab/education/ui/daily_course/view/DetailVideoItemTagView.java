/*
 * Focusable video tile with a cover, title, lock badge and mask, inflated from its own layout and
 * driving its own focus effects. Callers fill it through chained setters for title and cover, and
 * through calls that decide whether the lock and mask show. onFocusChange then swaps the title
 * background, moves the lock badge, toggles title scrolling and runs the grav and zoom animations.
 * The lock badge's top margin follows focus both there and in setVideoFreeType.
 */
package com.lab.education.ui.daily_course.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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

public class DetailVideoItemTagView extends SpecialConstraintLayout implements View.OnFocusChangeListener {

    private ImageView coverIv;
    private View maskView;
    private FitView lockView;
    private FitTextView titleTv;
    private View subCoverView;
    private FitRoundCornerGravView gravView;

    public DetailVideoItemTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and can
     * be found on it straight away; the view also registers itself as its own focus listener.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_video_tag_item, this, true);
        setOnFocusChangeListener(this);

        coverIv = (ImageView) findViewById(R.id.layout_detail_video_item_cover_iv);
        maskView = findViewById(R.id.layout_detail_video_item_mask_view);
        lockView = (FitView) findViewById(R.id.layout_detail_video_item_lock_view);
        subCoverView = findViewById(R.id.layout_detail_video_item_subcover_view);
        titleTv = (FitTextView) findViewById(R.id.layout_detail_video_item_title_tv);
        gravView = (FitRoundCornerGravView) findViewById(R.id.grav);
    }

    /**
     * When focused, the title uses btn_course_foc read through BitmapUtil; when unfocused, it uses
     * the normal title shape. The lock badge's top margin is 68 when focused and 88 otherwise, but
     * it is changed here only while the badge is visible. Horizontal scrolling of the title is on
     * only while focused.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            titleTv.setBackground(BitmapUtil.readResid(v.getContext(), R.drawable.btn_course_foc));
        } else {
            titleTv.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.shape_video_detail_item_title_bg_nor));
        }

        if (lockView.getVisibility() == VISIBLE) {
            lockView.setGonMarginTop(hasFocus ? 68 : 88);
        }
        CurrentAnimUtil.gravViewAnimator(gravView, hasFocus);
        titleTv.setHorizontallyScrolling(hasFocus);
        CurrentAnimUtil.zoomAnimation(v, hasFocus);
    }

    public DetailVideoItemTagView setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    /**
     * The cover is requested into coverIv twice: once through Glide with center crop and rounded
     * corners, and once through ImageLoader with the same radius. Both use the round_angle integer
     * scaled horizontally by GonScreenAdapter.
     */
    public DetailVideoItemTagView setCover(String url) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(),
                        new RoundedCorners(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle))));

        Glide.with(coverIv.getContext())
                .load(url)
                .apply(options)
                .into(coverIv);

        ImageLoader.getInstance().loadImage(getContext(),
                ImageConfigImpl.builder()
                        .imageView(coverIv)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                        .url(url)
                        .build());
        return this;
    }


    /**
     * Only PAID_COURSE shows the lock and the mask; every other type hides both. The margin is set
     * from the current focus, so a tile that is already focused gets the same 68 or 88 that
     * onFocusChange would give.
     */
    public void setVideoFreeType(VideoResourceBeanVm.VideoFreeType type) {
        lockView.setVisibility(type == VideoResourceBeanVm.VideoFreeType.PAID_COURSE ? VISIBLE : GONE);
        lockView.setGonMarginTop(hasFocus() ? 68 : 88);
        maskView.setVisibility(type == VideoResourceBeanVm.VideoFreeType.PAID_COURSE ? VISIBLE : GONE);
    }

    /**
     * A resource id of 0 hides the lock, and any other id becomes its background and shows it.
     * This overrides the visibility set by setVideoFreeType, so the later call wins, and the mask
     * is left as it was.
     */
    public void setLockBg(int lockBg) {
        if (lockBg == 0) {
            lockView.setVisibility(GONE);
        } else {
            lockView.setBackground(ContextCompat.getDrawable(getContext(), lockBg));
            lockView.setVisibility(VISIBLE);
        }
    }

    /**
     * Passing false clears the left drawable by handing null to setGonDrawableLeft.
     */
    public void setVideoItemPlayingIcon(boolean visible) {
        titleTv.setGonDrawableLeft(visible ? ResUtil.getDrawable(R.drawable.icon_musiclist_playing_nor) : null, 0, 40, 36);
    }
}
