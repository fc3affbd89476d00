/*
 * Shows a row of four blocks: a play-record entry, a daily-course task block, a right theme block
 * and a theme video. onBindViewHolder splits the row's theme list by theme type into themeType1
 * for the right block and themeType2 for the video. onLazyBindViewHolders then loads pictures and
 * the play URL from the first item of each list. Focus changes on the three blocks and each lazy
 * bind ask the video to resume, and the video decides whether it may play through isCanPlay. The
 * click handlers read the same two lists, so they act on the data of the last bind.
 */
package com.lab.education.ui.main.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.xfunc.func.XFunc0R;
import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.dal.http.pojo.RowInfo;
import com.lab.education.impl.ARouterImpl;
import com.lab.education.ui.base.holder.CommonLazyViewHolder;
import com.lab.education.ui.daily_course.DailyCourseActivity;
import com.lab.education.ui.daily_course.GrowthValueActivity;
import com.lab.education.ui.main.adapter.TemplateRowAdapter;
import com.lab.education.ui.main.view.Theme3Block;
import com.lab.education.ui.main.view.Theme3TaskBlock;
import com.lab.education.ui.main.view.ThemeVideo;
import com.lab.education.ui.main.vm.RowVm;
import com.lab.education.ui.record.RecordMainActivity;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.ArrayList;
import java.util.List;

public class Row10ViewHolder extends CommonLazyViewHolder implements Row1ViewHolderOwner.OnFocusEdgeListener {

    private TemplateRowAdapter templateRowAdapter;

    private Theme3Block mRow10RightAmid;
    private ThemeVideo mThemeVideo;
    private Theme3Block mRow10Left1;
    private Theme3TaskBlock mRow10Left2;
    /**
     * Theme items whose type is "1"; only the first is shown and opened by the right block.
     */
    private List<RowInfo.ThemelistBean> themeType1;
    /**
     * Theme items whose type is "2"; only the first drives the video's URL, pictures and click.
     */
    private List<RowInfo.ThemelistBean> themeType2;

    /**
     * Tears down the task block each time the row leaves the window, after the base class handles
     * detachment.
     */
    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        mRow10Left2.onDestroy();
    }

    public Row10ViewHolder(final TemplateRowAdapter templateRowAdapter, ViewGroup parent, XFunc0R<VerticalGridView> xFunc0R, XFunc0R<Boolean> canPlayVideo) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row10_item, parent, false));
        this.templateRowAdapter = templateRowAdapter;
        mRow10RightAmid = itemView.findViewById(R.id.row10_right);
        mRow10Left1 = itemView.findViewById(R.id.row10_left1);
        mRow10Left2 = itemView.findViewById(R.id.row10_left2);
        mThemeVideo = itemView.findViewById(R.id.row10_video);
        // Pressing up on the play-record block moves focus to myButton, the button in the Row0
        // layout.
        mRow10Left1.setFocusUpId(R.id.myButton);
        // Sizes below are fixed pairs; for both the play-record block and the right block the
        // image size is 40 less than the background in each dimension, e.g. 265-225 and 394-354.
        // The task block gets only a background size.
        mRow10Left1.setBgSize(265, 394);
        mRow10Left1.setBgImageSize(225, 354);
        mRow10Left2.setBgSize(265, 394);
        mRow10Left1.loadBg(R.drawable.img_play_recorder);
        // hasFocus is ignored, so the video is asked to resume both when a block gains focus and
        // when it loses it.
        mRow10Left1.setOnFocusChangeListener((v, hasFocus) -> {
            mThemeVideo.resumeVideo();
        });
        mRow10Left2.setOnFocusChangeListener((v, hasFocus) -> {
            mThemeVideo.resumeVideo();
        });
        mRow10RightAmid.setBgSize(520, 394);
        mRow10RightAmid.setBgImageSize(480, 354);
        mRow10RightAmid.setOnFocusChangeListener((v, hasFocus) -> {
            mThemeVideo.resumeVideo();
        });
        themeType1 = new ArrayList<>();
        themeType2 = new ArrayList<>();

        mRow10Left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordMainActivity.startActivity();
                RxBus2.get().post(new StatisticsEvent("sy_bfjl"));
            }
        });
        mRow10Left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current user is read twice. Only a logged-in member opens the daily course
                // and posts "sy_mrkt"; guests and non-members both go to the growth-value screen.
                if (UserVm.isLogin(EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock())) {
                    if (UserVm.isMember(EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock())) {
                        StatisticsEvent.post("sy_mrkt");
                        DailyCourseActivity.startActivity();
                    } else {
                        GrowthValueActivity.startActivity();
                    }
                } else {
                    GrowthValueActivity.startActivity();
                }
            }
        });
        mRow10RightAmid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no type "1" item, get(0) throws IndexOutOfBoundsException, which is caught
                // and printed, so the click opens nothing and posts no statistics event. The event
                // is also skipped if the jump itself throws.
                try {
                    String click_type = themeType1.get(0).getClicktype();
                    String click_ID = themeType1.get(0).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("click_type", click_type);
                    bundle.putString("JUMP_TYPE", "TYPE_ROW");
                    bundle.putString("click_ID", click_ID);
                    ARouterImpl.jumpActivityByRow(bundle);
                    RxBus2.get().post(new StatisticsEvent("sy_tjzt_" + click_ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mThemeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the right block, an empty type "2" list is checked up front, so the click
                // simply does nothing.
                if (themeType2.isEmpty()) {
                    return;
                }
                String click_type = themeType2.get(0).getClicktype();
                String click_ID = themeType2.get(0).getId();
                Bundle bundle = new Bundle();
                bundle.putString("click_type", click_type);
                bundle.putString("JUMP_TYPE", "TYPE_ROW");
                bundle.putString("click_ID", click_ID);
                ARouterImpl.jumpActivityByRow(bundle);
                RxBus2.get().post(new StatisticsEvent("sy_tjzt_" + click_ID));
            }
        });

        // The grid-view supplier is called once here, so the view it returns must already exist
        // when this holder is created.
        mThemeVideo.addRecyclerViewScrollListener(xFunc0R.call());

        mThemeVideo.addVideoPlayState(new ThemeVideo.IVideoPlayState() {
            @Override
            public boolean isCanPlay() {
                // Any focused view inside this row allows playback at once; otherwise the answer
                // comes from canPlayVideo, and a null supplier means no playback.
                if (itemView.findFocus() != null) {
                    return true;
                }
                return canPlayVideo != null && canPlayVideo.call();
            }
        });

        // Pressing down on the video moves focus to the view with id row5_fist_item.
        mThemeVideo.setNextFocusDownId(R.id.row5_fist_item);

    }

    /**
     * getSafe returns null for an empty list, so a missing type skips that block's loads, and the
     * video is resumed even when it got no new URL. Any exception while loading is caught and
     * printed, and it stops the remaining loads for this bind.
     */
    @Override
    public void onLazyBindViewHolders(CommonLazyViewHolder common, final SeizePosition headerIndex) {
        try {
            RowInfo.ThemelistBean bean = CollectionUtil.getSafe(themeType1, 0, null);
            if (bean != null) {
                mRow10RightAmid.loadBg(bean.getPic());
                mRow10RightAmid.loadTagBg(bean.getTagpic());
            }

            RowInfo.ThemelistBean b = CollectionUtil.getSafe(themeType2, 0, null);
            if (b != null) {
                mThemeVideo.setPlayUrl(b.getPlayurl());
                mThemeVideo.loadTagBg(b.getTagpic());
                mThemeVideo.loadBg(b.getPic());
            }
            mThemeVideo.resumeVideo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(CommonLazyViewHolder common, SeizePosition headerIndex) {
        // The model is looked up at the sub-source position of headerIndex and cast to RowInfo,
        // whose theme list is iterated without a null check. Example: types ["2", "1", "3"] put
        // the second item in themeType1 and the first in themeType2, and the third is dropped.
        List<RowInfo.ThemelistBean> themelist = ((RowInfo) templateRowAdapter.getList().get(headerIndex.getSubSourcePosition()).getModel()).getThemelist();
        // Both lists are cleared first so a recycled holder does not keep items from the row it
        // showed before.
        this.themeType1.clear();
        this.themeType2.clear();
        for (RowInfo.ThemelistBean themelistBean : themelist) {
            if (TextUtils.equals(themelistBean.getThemetype(), "1")) {
                this.themeType1.add(themelistBean);
            } else if (TextUtils.equals(themelistBean.getThemetype(), "2")) {
                this.themeType2.add(themelistBean);
            }
        }
    }

    @Override
    public boolean onEdgeKeyEvent(int key, int keyAction) {
        // Returns true for left on either left block, right on the right block, and any up or down
        // key. Every other case, such as left on the video, returns false.
        if (AppKeyCodeUtil.isLeft(key) && ((ViewGroup) getView(R.id.row10_left1)).isFocused()) {
            return true;
        } else if (AppKeyCodeUtil.isLeft(key) && ((ViewGroup) getView(R.id.row10_left2)).isFocused()) {
            return true;
        } else if (AppKeyCodeUtil.isRight(key) && ((ViewGroup) getView(R.id.row10_right)).isFocused()) {
            return true; //向右边
        } else if (AppKeyCodeUtil.isDown(key) || AppKeyCodeUtil.isUp(key)) {
            return true; //按上下
        } else {
            return false;
        }
    }

    @Override
    public void doAnim(int keyCode) {
        // The jitter goes to whichever view in this row holds focus, not to a fixed block.
        View focusChild = itemView.findFocus();
        if (AppKeyCodeUtil.isUp(keyCode) || AppKeyCodeUtil.isDown(keyCode)) {
            CurrentAnimUtil.viewVerticalJitter(focusChild);
        } else if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode)) {
            CurrentAnimUtil.viewHorizontalJitter(focusChild);
        }
    }

    /**
     * Gives focus to the video rather than to one of the other blocks.
     */
    public void requestFocus() {
        mThemeVideo.requestFocus();
    }
}
