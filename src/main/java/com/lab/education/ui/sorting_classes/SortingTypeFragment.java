/*
 * Shows a vertical list of sorting types and publishes the chosen one to an ActivityStateVm scoped
 * to the host activity, so anything that asks the same activity for it sees the same state. After
 * the view is created, it injects the presenter, builds the adapter and listeners, and asks the
 * presenter for data. The presenter answers through onRequestSortingType or showErrorPage. Clicks
 * and focus changes are debounced: each one stores the position and reposts a 300 ms runnable, so
 * only the last position in that window reaches the view model.
 */
package com.lab.education.ui.sorting_classes;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.lab.education.R;
import com.lab.education.control.view.FitMarqueeTextView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.http.pojo.SortingTypeInfo;
import com.lab.education.ui.base.BusinessBaseFragment;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.holder.SimpleActionViewHolderImpl;
import com.lab.education.ui.sorting_classes.adapter.SortingClassesTypeAdapetr;
import com.lab.education.ui.sorting_classes.holder.SortingViewHolderOwner;
import com.lab.education.ui.sorting_classes.vm.ActivityStateVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.wangjie.seizerecyclerview.attacher.Func1R;

import java.util.List;

import javax.inject.Inject;

public class SortingTypeFragment extends BusinessBaseFragment implements SortingTypeContract.IView {

    /**
     * Set by getViewerComponent().inject in onViewCreated, so it is null until then.
     */
    @Inject
    SortingTypeContract.IPresenter mPresenter;
    private FitVerticalRecyclerView mRecyclerview;
    private SortingClassesTypeAdapetr mAdaper;
    private ActivityStateVm mActivityStateVm;

    private FitMarqueeTextView allCategories;

    public static SortingTypeFragment newInstance() {
        Bundle args = new Bundle();
        SortingTypeFragment fragment = new SortingTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params from the container are not applied to the inflated
        // root.
        return inflater.inflate(R.layout.fragment_sorting_type, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before loadData, which uses mPresenter. initView must come before
        // initViewState, which uses mRecyclerview and allCategories.
        getViewerComponent().inject(this);
        initView(view);
        initData();
        initViewState();
        setListener();
        loadData();
    }

    private void initData() {
    }

    private void initViewState() {
        // Both clicks and focus selection go through onSelects, so both are debounced the same
        // way.
        mAdaper = new SortingClassesTypeAdapetr(new SimpleActionViewHolderImpl() {
            @Override
            public void onItemClick(View view, int position) {
                SortingTypeFragment.this.onSelects(position);
            }
        });
        // The entry with id "0", which the presenter inserts at the head of the list, gets view
        // type 0 and every other entry gets type 1. Each type has its own SortingViewHolderOwner
        // registered below.
        mAdaper.setGetItemType(new Func1R<SortingTypeInfo, Integer>() {
            @Override
            public Integer call(SortingTypeInfo sortingTypeInfo) {
                if (TextUtils.equals(sortingTypeInfo.getId(), "0")) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        mAdaper.addSupportViewHolder(0, new SortingViewHolderOwner(getContext(), 0, mAdaper));
        mAdaper.addSupportViewHolder(1, new SortingViewHolderOwner(getContext(), 1, mAdaper));


        mRecyclerview.setVerticalSpacing(GonScreenAdapter.getInstance().scaleY(-10));
        mRecyclerview.setAdapter(CommonRecyclerAdapter.single(mAdaper));
        // Moving focus up out of the list lands on the allCategories text view.
        mRecyclerview.setFocusUpView(allCategories);
        // A LinearLayoutManager is set only in touch mode; otherwise the recycler view keeps the
        // layout manager it already has.
        if (mRecyclerview.isInTouchMode()) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    private void initView(@NonNull View view) {
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mActivityStateVm = ViewModelProviders.of(getActivity()).get(ActivityStateVm.class);
        allCategories = view.findViewById(R.id.allCategories);
    }

    private void setListener() {
        mRecyclerview.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                onSelects(position);
            }
        });
        // The right key clears the shared view model's open flag and consumes the key. Every other
        // key returns false, so default handling continues.
        mRecyclerview.setOnRecyclerViewPalaomenListener(keyCode -> {
            if (AppKeyCodeUtil.isRight(keyCode)) {
                mActivityStateVm.setNeedOPen(false);
                return true;
            }

            return false;
        });
    }

    @Override
    public void showErrorPage() {
        // The error is reported only through the shared view model; the fragment itself changes
        // nothing on screen.
        mActivityStateVm.setLoadTypeStateByErrror();
    }

    /**
     * Last position passed to onSelects, read by the runnable when it finally runs.
     */
    private int mTempSelect;

    private void onSelects(int position) {
        this.mTempSelect = position;
        // Removing before reposting restarts the delay. For example, selecting positions 2 and
        // then 3 within 300 ms gives a single run, with mTempSelect equal to 3.
        mRecyclerview.removeCallbacks(runnable);
        mRecyclerview.postDelayed(runnable, 300);
    }

    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {

                // If the position is out of range for the current list, the exception is caught
                // and printed, and the view model is left unchanged.
                SortingTypeInfo info = mAdaper.getList().get(mTempSelect);

                mActivityStateVm.setSortingTypeInfo(info);
                mActivityStateVm.setCurrentSelectId(info.getId());

                // The select tag is set to the same id as the current select id.
                mActivityStateVm.setSelectTag(
                        String.valueOf(mAdaper.getList().get(mTempSelect).getId()));
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Package-private, so other classes in this package can move focus into the list.
     */
    void requestFocus() {
        mRecyclerview.requestFocus();
    }

    /**
     * Package-private so that a reload can be triggered from outside. The result comes back
     * asynchronously through onRequestSortingType or showErrorPage.
     */
    void loadData() {
        mPresenter.requestTypeData();
    }

    @Override
    public void onRequestSortingType(List<SortingTypeInfo> sortingTypeInfos) {
        mAdaper.setList(sortingTypeInfos);
        mAdaper.notifyDataSetChanged();
        // The list is never empty here, because the presenter calls this only after prepending its
        // own entry. A stored id survives reloads; with no stored id, the first entry's id is
        // used, which is "0".
        String selectId = TextUtils.isEmpty(mActivityStateVm.getCurrentSelectId()) ? sortingTypeInfos.get(0).getId() : mActivityStateVm.getCurrentSelectId();
        // Returns null if the stored id is absent from the new list; the first entry is used then.
        SortingTypeInfo selectInfo = mPresenter.requesFindType(selectId, sortingTypeInfos);
        if (selectInfo == null) {
            selectInfo = sortingTypeInfos.get(0);
        }
        mActivityStateVm.setSortingTypeInfo(selectInfo);
        mActivityStateVm.setCurrentSelectId(selectInfo.getId());
        mActivityStateVm.setSelectTag(mActivityStateVm.getCurrentSelectId());
        //手动选中

        if (mActivityStateVm.getSortingTypeInfo() == null) {
            mRecyclerview.setSelectedPosition(0);
        } else {
            // indexOf uses SortingTypeInfo.equals. For example, with the list [all, A, B] and a
            // stored id matching B, position 2 is selected.
            mRecyclerview.setSelectedPosition(sortingTypeInfos.indexOf(selectInfo));
        }

    }

    @Override
    public void onDestroy() {
        // Drops any pending selection runnable so it cannot run against the view model after the
        // fragment is destroyed.
        mRecyclerview.removeCallbacks(runnable);
        super.onDestroy();
    }

}
