/*
 * Shows a horizontal tab strip: it injects a presenter, lists MainTabVm items through a
 * TabItemAdapter, and forwards results to an optional IGetData listener. The host calls loadData()
 * to request tabs; the presenter answers with onRequestTabData or onRequestViewError, which fill
 * the list and report success or error to the listener. When a tab is selected, the adapter's
 * selected position is updated, the new and previous items redraw their text, and the listener is
 * asked to load content for the chosen tab. The listener should be set before loadData(), or the
 * first result reaches no one.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.lab.education.ui.base.BaseHorizontalRecyclerView;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.main.adapter.TabItemAdapter;
import com.lab.education.ui.main.viewholder.TabItemViewHolder;
import com.lab.education.ui.main.vm.MainTabVm;

import java.util.List;

import javax.inject.Inject;

/**
 * FileName:TabBlock
 * Describe:TabBlock
 */
public class TabBlock extends BaseHorizontalRecyclerView implements TabBlockContract.ITabBlockView {

    @Inject
    TabBlockContract.ITabBlockPresenter mPresenter;

    public TabBlock(Context context) {
        this(context, null);
    }

    public TabBlock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setListener();
    }


    private void setListener() {
        setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, final RecyclerView.ViewHolder child, final int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
            }

            @Override
            public void onChildViewHolderSelected(final RecyclerView parent, final RecyclerView.ViewHolder child, final int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Posted so the adapter update and holder refreshes run on a later pass of the
                // view's message queue rather than inside the selection callback.
                TabBlock.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // The old position is read before the new one is stored so the previously
                        // selected item can be redrawn afterwards; if both are the same, that one
                        // item is refreshed twice.
                        int oldSelectPosition = mTabItemAdapter.getSelectPosition();
                        mTabItemAdapter.setSelectPosition(position);

                        // The bounds check skips positions outside the current list, such as a
                        // negative position or one left over from a list that has since shrunk.
                        if (position >= 0 && position < mTabItemAdapter.getList().size()) {
                            ((TabItemViewHolder) child).changeTextView();
                            if (iGetData != null) {//代理获取数据
                                iGetData.loadData((MainTabVm) mTabItemAdapter.getList().get(position));
                            }
                        }

                        if (oldSelectPosition >= 0 && oldSelectPosition < mTabItemAdapter.getList().size()) {
                            //刷新之前的item
                            final RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(oldSelectPosition);
                            if (viewHolder != null) {
                                ((TabItemViewHolder) viewHolder).changeTextView();
                            }
                        }
                    }
                });
            }
        });
    }

    public void loadData() {
        mPresenter.requestTabListData();
    }


    private TabItemAdapter mTabItemAdapter;

    private void initView() {
        // Injection runs first in setup so mPresenter is ready by the time the host calls
        // loadData().
        getViewerComponent().inject(this);
        mTabItemAdapter = initAdapter();
        // The TabItemAdapter is wrapped by CommonRecyclerAdapter.single; data goes into
        // mTabItemAdapter's list, while change notifications go to the wrapper returned by
        // getAdapter().
        initRecyclerView(CommonRecyclerAdapter.single(mTabItemAdapter));
    }

    private void initRecyclerView(RecyclerView.Adapter adapter) {
        // Item spacing is 20 scaled horizontally by GonScreenAdapter to fit the screen.
        setHorizontalSpacing(GonScreenAdapter.getInstance().scaleX(20));
        setAdapter(adapter);
    }


    private TabItemAdapter initAdapter() {
        return new TabItemAdapter();
    }

    public void loadData(List<MainTabVm> list) {
        // Replaces the whole list and then refreshes every item through the wrapper adapter.
        mTabItemAdapter.setList(list);
        getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onRequestTabData(List<MainTabVm> list) {
        loadData(list);
        if (iGetData != null) {
            iGetData.loadSuccess();
        }
    }

    @Override
    public void onRequestViewError() {
        if (iGetData != null) {
            iGetData.loadError();
        }
    }

    private IGetData iGetData;

    /**
     * Null is accepted; every use of iGetData checks for null first.
     */
    public void setGetDataListener(IGetData iGetData) {
        this.iGetData = iGetData;

    }

    /**
     * Callbacks the host implements: loadSuccess or loadError follows a tab-list request, and
     * loadData follows each in-range tab selection with that tab's MainTabVm.
     */
    public interface IGetData {

        /**
         * 请求数据成功
         */
        void loadSuccess();


        /**
         * 请求数据失败进行处理
         */
        void loadError();


        /**
         * 切换Tab来获取数据
         */
        void loadData(MainTabVm mainTabVm);

    }

}
