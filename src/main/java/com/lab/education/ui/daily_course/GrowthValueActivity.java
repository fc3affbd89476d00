/*
 * Full-screen page that lists growth-value tasks under a user-info header. onCreate wires up the
 * injected presenter, a page-state holder with empty, error and loading layouts, the views and an
 * RxBus listener, then asks the presenter for data. The presenter answers through
 * onRequestTaskData and the page-state methods. Every refresh path (the error page's reload, a
 * GrowthValueChangeEvent, a user switch) goes through loadData, so the list is always rebuilt from
 * a new request rather than patched. onDestroy releases the bus subscription and the header view.
 */
package com.lab.education.ui.daily_course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.lab.education.R;
import com.lab.education.bll.rxevents.GrowthValueChangeEvent;
import com.lab.education.control.combined.status.LayoutEmptyCollectImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.combined.status.LayoutLoadingNoTemplateImpl;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.daily_course.adapter.GrowthValueTaskAdapter;
import com.lab.education.ui.daily_course.view.GrowthValueUserInfoView;
import com.lab.education.ui.daily_course.vm.TaskVm;
import com.lab.education.util.BitmapUtil;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.gamma.core.Transport;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The route path must match the one built in startActivity, or ARouter navigation finds no target.
 */
@Route(path = "/curriculum/GrowthValueActivity", extras = 1)
public class GrowthValueActivity extends BusinessBaseActivity implements GrowthValueContract.IView {

    /**
     * Kept so onDestroy can unregister the same subscription that setListener registered.
     */
    private RxBusSubscription<GrowthValueChangeEvent> updateUserInfoEventRxBusSubscription;
    @Inject
    GrowthValueContract.IPresenter mPresenter;

    private GonConstraintLayout mBg;
    private FitVerticalRecyclerView mRecyclerView;

    public static void startActivity() {
        ARouter.getInstance().build("/curriculum/GrowthValueActivity").navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value);
        // Injection must come before the loadData call at the end of onCreate, since mPresenter is
        // null until then.
        getViewerComponent().inject(this);
        // Loading is the default state, so the loading layout shows until the presenter reports
        // success or error; the reload listener just repeats the request.
        initPageState(this, new Gamma
                .Builder()
                .addCallback(new LayoutEmptyCollectImpl())
                .addCallback(new LayoutErrorImpl())
                .addCallback(new LayoutLoadingNoTemplateImpl())
                .setDefaultCallback(LayoutLoadingNoTemplateImpl.class)
                .build(), new GammaCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        // initView must run before initViewState, which dereferences mBg and mRecyclerView.
        initView();
        initViewState();
        setListener();
        loadData();
    }

    private void loadData() {
        mPresenter.requestData();
    }

    private void setListener() {
        updateUserInfoEventRxBusSubscription = RxBus2.get().register(GrowthValueChangeEvent.class);
        // Events are observed on the main thread because the reload ends in view updates; each
        // event triggers a full reload rather than a local change.
        updateUserInfoEventRxBusSubscription.getProcessor().observeOn(AndroidSchedulers.mainThread()).subscribe(updateUserInfoEventRxBusSubscription.new RestrictedSubscriber<GrowthValueChangeEvent>() {
            @Override
            public void onNextCompat(GrowthValueChangeEvent event) {
                loadData();
            }
        });
    }

    private GrowthValueUserInfoView growthValueUserInfoView;
    private void initViewState() {
        mBg.setBackground(BitmapUtil.readResid(this, R.drawable.background));
        // The header is inflated without a parent and handed to the adapter, which places it; the
        // reference is kept so onDestroy can release it.
        growthValueUserInfoView = (GrowthValueUserInfoView) LayoutInflater.from(this).inflate(R.layout.layout_growth_value_heder, null);
        mGrowthValueTaskAdapter = new GrowthValueTaskAdapter();
        mRecyclerView.setAdapter(CommonRecyclerAdapter.single(mGrowthValueTaskAdapter));
        mRecyclerView.setHorizontalSpacing(GonScreenAdapter.getInstance().scaleX(20));
        // A vertical LinearLayoutManager is set only in touch mode; otherwise the recycler keeps
        // whatever layout manager it already has.
        if (mRecyclerView.isInTouchMode()) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        }
        mGrowthValueTaskAdapter.setHeader(growthValueUserInfoView);
    }

    private void initView() {
        mBg = (GonConstraintLayout) findViewById(R.id.bg);
        mRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        getPageState().loadServer(this).setCallBack(LayoutErrorImpl.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // Focus moves to the exit control of the error layout, which must contain this id
                // or viewById is null.
                View viewById = view.findViewById(R.id.layout_error_exit_exit);
                viewById.requestFocus();

            }
        });
    }

    @Override
    public void showLoadingPage() {
        showPage(LayoutLoadingNoTemplateImpl.class);
    }

    @Override
    protected void onUserSwitch(User switchUser) {
        loadData();
    }

    GrowthValueTaskAdapter mGrowthValueTaskAdapter;

    @Override
    public void onRequestTaskData(final TaskVm taskInfos) {
        // The single TaskVm is wrapped in a one-element list, so the adapter always holds exactly
        // one item; for example, three tasks from the server still become one TaskVm and one row.
        mGrowthValueTaskAdapter.setList(new ArrayList<TaskVm>() {{
            add(taskInfos);
        }});
        mGrowthValueTaskAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        RxBus2.get().unregister(GrowthValueChangeEvent.class.getName(), updateUserInfoEventRxBusSubscription);
        // This is null if onCreate stopped before initViewState.
        if (growthValueUserInfoView != null) {
            growthValueUserInfoView.onDestroy();
        }
        super.onDestroy();
    }
}
