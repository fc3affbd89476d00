/*
 * Shows one type's course list in a five-column grid. The shared ActivityStateVm from the host
 * activity supplies the title, the current select id and the menu open requests. Data loads only
 * when this fragment's tag equals the current select id; otherwise the success page is shown and
 * nothing is requested. The injected presenter delivers pages through onRequestCurriculumList and
 * the page-state calls. Selecting an item two rows before the last row asks for the next page.
 */
package com.lab.education.ui.sorting_classes;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xfunc.compat.function.ConsumerCompat;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.lab.education.R;
import com.lab.education.control.combined.status.LayoutEmptyDataImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.ui.base.BaseFragment;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.sorting_classes.adapter.SortingContextTypeAdapetr;
import com.lab.education.ui.sorting_classes.vm.ActivityStateVm;
import com.lab.education.ui.sorting_classes.vm.SortingTypeVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.callback.SuccessCallback;
import com.zenderex.gamma.core.Transport;

import java.util.List;

import javax.inject.Inject;

/**
 * 功能：二级分类的详情
 */
public class SortingContextFragment extends BaseFragment implements SortingContextContract.IView {
    private FitVerticalRecyclerView mRecyclerview;
    private SortingContextTypeAdapetr mAdaper;
    private ActivityStateVm mActivityStateVm;
    private TextView mTitle;

    /**
     * Set by the injection in onViewCreated, which must run before loadData uses it.
     */
    @Inject
    SortingContextContract.IPresenter mPresenter;

    public static SortingContextFragment newInstance() {
        Bundle args = new Bundle();
        SortingContextFragment fragment = new SortingContextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent. initPageState wraps it, and the returned load
        // layout becomes the fragment root, so error and empty states replace the content in
        // place.
        View view = inflater.inflate(R.layout.fragment_sorting_context, null);
        view = initPageState(view, null, new GammaCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        }).getLoadLayout();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes before loadData, which calls mPresenter.
        getViewerComponent().inject(this);
        initView(view);
        initData();
        initViewState();
        setListener();
        loadData();
    }

    private void initData() {
        FragmentActivity activity = getActivity();
        mActivityStateVm = ViewModelProviders.of(activity).get(ActivityStateVm.class);
        // The title is set only if type info is already in the view model; otherwise the layout's
        // text stays.
        if (mActivityStateVm.getSortingTypeInfo() != null) {
            mTitle.setText(mActivityStateVm.getSortingTypeInfo().getTitle());
        }
    }

    private void initViewState() {
        // The adapter receives the select id current when the view is created.
        mAdaper = new SortingContextTypeAdapetr(mActivityStateVm.getCurrentSelectId());
        mRecyclerview.setNumColumns(5);
        mRecyclerview.setVerticalSpacing(GonScreenAdapter.getInstance().scaleY(20));
        mRecyclerview.setAdapter(CommonRecyclerAdapter.single(mAdaper));
        // In touch mode a GridLayoutManager with the same five columns is installed.
        if (mRecyclerview.isInTouchMode()) {
            mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }
    }

    private void initView(@NonNull View view) {
        mRecyclerview = view.findViewById(R.id.recyclerview);
        FitTextView title = view.findViewById(R.id.sorting_context_title);
        title.getPaint().setFakeBoldText(true);
        mTitle = view.findViewById(R.id.sorting_context_title);


    }

    private void setListener() {
        // For keys this listener reports, left asks the activity, through the view model, to open
        // the menu. Right, up and down play a jitter on the selected item and are consumed. Any
        // other key returns false.
        mRecyclerview.setOnRecyclerViewPalaomenListener(keycode -> {
            if (AppKeyCodeUtil.isLeft(keycode)) {
                mActivityStateVm.setNeedOPen(true);
                return true;
            } else if (AppKeyCodeUtil.isRight(keycode)) {
                OptionalCompat.ofNullable(mRecyclerview.findViewHolderForAdapterPosition(mRecyclerview.getSelectedPosition()))
                        .ifPresent(new ConsumerCompat<RecyclerView.ViewHolder>() {
                            @Override
                            public void accept(RecyclerView.ViewHolder viewHolder) {
                                CurrentAnimUtil.viewHorizontalJitter(viewHolder.itemView);
                            }
                        });
                return true;
            } else if (AppKeyCodeUtil.isDown(keycode) || AppKeyCodeUtil.isUp(keycode)) {
                OptionalCompat.ofNullable(mRecyclerview.findViewHolderForAdapterPosition(mRecyclerview.getSelectedPosition()))
                        .ifPresent(new ConsumerCompat<RecyclerView.ViewHolder>() {
                            @Override
                            public void accept(RecyclerView.ViewHolder viewHolder) {
                                CurrentAnimUtil.viewVerticalJitter(viewHolder.itemView);
                            }
                        });
                return true;
            }
            return false;
        });
        mRecyclerview.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                int spanCount = mRecyclerview.getNumColumns();
                int adapterItemCount = mAdaper.getItemCount();
                // Rows are one-based. Example with five columns and 23 items: totoalRow is 23/5+1
                // = 5, and selecting position 10 gives currentRow 10/5+1 = 3. The difference is 2,
                // so the next page is requested. Every selection in that row calls requestNext
                // again, and the presenter asks for a page only while none is on its way.
                int currentRow = position / spanCount + 1;
                int totoalRow = adapterItemCount % spanCount == 0 ? adapterItemCount / spanCount : adapterItemCount / spanCount + 1;
                // load the next page when two rows remain below the selection
                if (totoalRow - currentRow == 2) {
                    // A fragment that is not for the current type shows the success page and
                    // requests nothing.
                    if (!TextUtils.equals("" + mActivityStateVm.getCurrentSelectId(), getTag())) {
                        showSuccessPage();
                        return;
                    }
                    mPresenter.requestNext(mActivityStateVm.getCurrentSelectId());
                }
            }
        });
    }

    /**
     * Focus is taken only while the view model reports the menu closed, so a return of data does
     * not pull focus out of an open menu.
     */
    void obtainFocus() {
        if (!mActivityStateVm.isOpen()) {
            requestFocus();
        }
    }

    private void requestFocus() {
        // Chooses by the current page-state callback. On success the grid is focused. On empty or
        // error, a transport is registered that focuses that layout's exit button.
        if (getPageState().loadServer(view).getCurrentCallback().equals(SuccessCallback.class)) {
            mRecyclerview.requestFocus();
        } else if (getPageState().loadServer(view).getCurrentCallback().equals(LayoutEmptyDataImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyDataImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    view.findViewById(R.id.layout_empty_exit).requestFocus();
                }
            });
        } else if (getPageState().loadServer(view).getCurrentCallback().equals(LayoutErrorImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    view.findViewById(R.id.layout_error_exit_exit).requestFocus();
                }
            });
        }
    }

    private void loadData() {
        // "" + id turns a null id into "null", so a null id matches only a fragment tagged "null".
        if (!TextUtils.equals("" + mActivityStateVm.getCurrentSelectId(), getTag())) {
            showSuccessPage();
            return;
        }
        mPresenter.requestTypeContextData(mActivityStateVm.getCurrentSelectId());
    }

    @Override
    public void showErrorPage() {
        // After the state page switches, focus moves to it unless the menu is open.
        super.showErrorPage();
        obtainFocus();
    }

    @Override
    public void showEmptyPage() {
        super.showEmptyPage();
        obtainFocus();
    }

    @Override
    public void onRequestCurriculumList(int page, List<SortingTypeVm> dataBeans) {
        // Page 1 replaces the list. Later pages are appended, and the range starts at the old
        // count: with 20 items and 10 new, positions 20 to 29 are notified.
        if (page == 1) {
            mAdaper.setList(dataBeans);
            mAdaper.notifyDataSetChanged();
        } else {
            int positionStart = mAdaper.getItemCount();
            mAdaper.addAllList(dataBeans);
            mAdaper.notifyItemRangeInserted(positionStart, dataBeans.size());
        }
    }
}
