/*
 * Shows a course's albums in a horizontal list over a background image. The page is reached
 * through ARouter with a course id. onCreate builds the views, the adapter and the edge-key
 * listener, then asks the presenter for the album data. The presenter answers through two calls.
 * onRequestCurriculumAlbumList fills the adapter and sizes the list so that one or two items sit
 * centred. onRequestBg swaps in a remote background.
 */
package com.lab.education.ui.curriculum_schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.lab.education.R;
import com.lab.education.control.view.FitHorizontalRecyclerView;
import com.lab.education.control.view.FitImageView;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.curriculum_schedule.adaper.CurriculumScheduleAlbumListAdapter;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/curriculum/CURRICULUMSCHEDULEALBUMLIST", extras = 1)
public class CurriculumScheduleAlbumListActivity extends BusinessBaseActivity implements CurriculumScheduleListAlbumContract.IViewer {

    /**
     * The course id is passed as the "course_id" extra that loadData reads back.
     */
    public static void startActivity(String courseId){
        ARouter.getInstance().build("/curriculum/CURRICULUMSCHEDULEALBUMLIST")
                .withString("course_id", courseId)
                .navigation();
    }

    @Inject
    CurriculumScheduleListAlbumContract.IPresenter mPresenter;
    private FitImageView mAlbumBg;
    private FitHorizontalRecyclerView mAlbumRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_schedule_album);
        // initView must run first, because initData and setListener use the recycler view it looks
        // up.
        initView();
        initData();
        initPageState();
        setListener();
        loadData();
    }

    @Override
    protected void inject() {
        this.getViewerComponent().inject(this);
    }

    private CurriculumScheduleAlbumListAdapter mAdapter;

    private void initData() {
       mAdapter = new CurriculumScheduleAlbumListAdapter();
       // The adapter is wrapped as the single section of a CommonRecyclerAdapter. mAdapter is kept
       // so that the album callback can refill it.
       mAlbumRecyclerView.setAdapter(CommonRecyclerAdapter.single(mAdapter));

        mAlbumRecyclerView.setHorizontalSpacing(20); // 菜单项之间的间距
    }

    private void loadData() {
       Intent intent =  getIntent();
        String courseId = intent.getStringExtra("course_id");
        // Without a course id no request is made and the list stays empty.
        if (TextUtils.isEmpty(courseId)){
            return;
        }
        mPresenter.requestCurriculumAlbunInfo(courseId);
    }

    private void setListener() {
        mAlbumRecyclerView.setOnRecyclerViewPalaomenListener(new PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener(){
            @Override
            public boolean onEdgeKeyEvent(int direction) {

                //抖动
                RecyclerView.ViewHolder viewHodler = mAlbumRecyclerView.findViewHolderForAdapterPosition(mAlbumRecyclerView.getSelectedPosition()) ;
                // The selected item may have no holder on screen. In that case no shake plays and
                // the edge key is left unconsumed.
                if (null!= viewHodler && null != viewHodler.itemView){
                    View view = viewHodler.itemView ;
                    // Up and down edges shake the item vertically, left and right shake it
                    // horizontally. Returning true consumes the key.
                    if (AppKeyCodeUtil.isUp(direction)|| AppKeyCodeUtil.isDown(direction)){
                        CurrentAnimUtil.viewVerticalJitter(view);
                        return true;
                    }else if (AppKeyCodeUtil.isLeft(direction)|| AppKeyCodeUtil.isRight(direction)){
                        CurrentAnimUtil.viewHorizontalJitter(view);
                        return true;
                    }
                }
                return false;

            }
        });
    }

    private void initView() {
        mAlbumBg = (FitImageView) findViewById(R.id.album_bg);

        // The local background shows at once; onRequestBg may replace it later.
        BitmapUtil.setLargeImage(mAlbumBg, R.drawable.background);

        mAlbumRecyclerView = (FitHorizontalRecyclerView) findViewById(R.id.album_recyclerView);


    }

    @Override
    public void onRequestCurriculumAlbumList(List<CurriculumScheduleInfo> data) {
        mAdapter.setList(data);
        mAdapter.notifyDataSetChanged();
        int size = data.size();

        int margin = 20;

        int itemWith = 520;

        // The width is 520 per item plus 20 between items. Two items give 1060, and 1060 + 180 =
        // 1240 is under 1560, so the list gets 1210 (150 extra). One item gives 520 and gets
        // exactly 520. Three items give 1600, which fails the test, so the list takes 1920.
        int width = itemWith * size + margin * (size - 1);

        if (width + 180 < 1560) {
            if (size > 1) {
                mAlbumRecyclerView.setGonWidth(width + 150);
            } else {
                mAlbumRecyclerView.setGonWidth(width);
            }
        } else {
            mAlbumRecyclerView.setGonWidth(1920);
        }

        // CENTER_HORIZONTAL is added and the params are set again, so the resized list is centred
        // in its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAlbumRecyclerView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAlbumRecyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onRequestBg(String bgUrl) {
        // An empty url keeps the local background. A failed load falls back to that same drawable
        // through errorPic.
        if (!TextUtils.isEmpty(bgUrl)) {
            ImageLoader.getInstance().loadImage(this, ImageConfigImpl.builder()
                    .errorPic(R.drawable.background)
                    .imageView(mAlbumBg)
                    .url(bgUrl)
                    .build());
        }
    }
}
