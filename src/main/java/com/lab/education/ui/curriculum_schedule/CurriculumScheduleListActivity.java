/*
 * Shows a four-column grid of curriculum items for one click id over a large background. The page
 * is opened through ARouter with a Bundle supplied by the caller. onCreate first sets up page
 * state with a retry that reruns loadData. It then builds the views and adapter and adds edge-key
 * shaking. Last, it requests the list from the presenter, which answers through
 * onRequestCurriculumList.
 */
package com.lab.education.ui.curriculum_schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.lab.education.R;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.curriculum_schedule.adaper.CurriculumScheduleListAdapter;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.anim.CurrentAnimUtil;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/curriculum/list", extras = 1)
public class CurriculumScheduleListActivity extends BusinessBaseActivity implements CurriculumScheduleListContract.IViewer {

    @Inject
    CurriculumScheduleListContract.IPresenter mPresenter;
    private FitVerticalRecyclerView mCurriculumRecyclerView;
    private FitTextView mFullCourse;

    /**
     * The bundle is forwarded whole, so it must carry a "click_ID" string for loadData to request
     * anything.
     */
    public static void startActivity(Bundle bundle){
        ARouter.getInstance().build("/curriculum/list")
                .with(bundle)
                .navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum);
        // The retry callback reuses loadData, so a retry reads the same intent extra again.
        initPageState(v -> loadData());

        initView();
        initData();
        initViewData();
        initViewState();
        setListener();
        loadData();
    }

    @Override
    protected void inject() {
        this.getViewerComponent().inject(this);
    }

    private void loadData() {
        String clickId = getIntent().getStringExtra("click_ID");
        // With no click id no request is made and the grid stays empty.
        if (TextUtils.isEmpty(clickId)){
            return;
        }
        mPresenter.requestCurriculumList(clickId);
    }

    private void initData() {

    }


    private void setListener() {
        mCurriculumRecyclerView.setOnRecyclerViewPalaomenListener(new PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener(){
            @Override
            public boolean onEdgeKeyEvent(int direction) {
                // Left and right edges shake the selected item horizontally, up and down shake it
                // vertically. Both consume the key; any other direction is not consumed.
                RecyclerView.ViewHolder holder = mCurriculumRecyclerView.findViewHolderForAdapterPosition(mCurriculumRecyclerView.getSelectedPosition());
                if (AppKeyCodeUtil.isLeft(direction)|| AppKeyCodeUtil.isRight(direction)){
                    if (holder != null) CurrentAnimUtil.viewHorizontalJitter(holder.itemView);
                    return true;
                }else if (AppKeyCodeUtil.isDown(direction)|| AppKeyCodeUtil.isUp(direction)){
                    if (holder != null) CurrentAnimUtil.viewVerticalJitter(holder.itemView);
                    return true;
                }
                return false;
            }
        });

    }

    private CurriculumScheduleListAdapter mAdapter;

    private void initViewData() {

        mAdapter = new CurriculumScheduleListAdapter();
        // The adapter becomes the single section of a CommonRecyclerAdapter. mAdapter is kept for
        // onRequestCurriculumList to refill.
        mCurriculumRecyclerView.setAdapter(CommonRecyclerAdapter.single(mAdapter));

        mCurriculumRecyclerView.setNumColumns(4); // 列数
    }


    private void initViewState() {
    }

    private void initView() {
        // initView runs before initViewData and setListener, which both use the recycler view
        // looked up here.
        BitmapUtil.setLargeBackground(findViewById(R.id.activity_curriculum_root_view), R.drawable.background);
        mCurriculumRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.curriculum_recyclerView);
        mFullCourse = (FitTextView) findViewById(R.id.fullCourse);
        initPageState();
    }


    @Override
    public void onRequestCurriculumList(List<CurriculumScheduleInfo> list) {
        // The whole list is replaced and redrawn with notifyDataSetChanged, not with per-item
        // updates.
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();

    }
}
