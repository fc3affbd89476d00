/*
 * Shows one tab's rows in a vertical list with a header block added through the adapter. When the
 * view is created it inflates the header and the list, reads the tab id, attaches key and
 * selection listeners, and then asks the injected presenter for data. The presenter's callback
 * fills the adapter and moves focus to the row at adapter position 1. The tab id is written to
 * saved state, so a recreated fragment requests the same tab.
 */
package com.lab.education.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc0R;
import com.lab.education.R;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.ui.base.BusinessBaseFragment;
import com.lab.education.ui.main.adapter.TemplateRowAdapter;
import com.lab.education.ui.main.view.TabStateBlock;
import com.lab.education.ui.main.viewholder.Row10ViewHolder;
import com.lab.education.ui.main.viewholder.Row1ViewHolderOwner;
import com.lab.education.ui.main.vm.RowVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.wangjie.seizerecyclerview.lazy.BaseLazyRecyclerAdapter;

import java.util.List;

import javax.inject.Inject;

public class TemplateFragment extends BusinessBaseFragment implements TemplateContract.IView {

  /**
   * Bundle key for the tab id, used both in the creation arguments and in saved instance state.
   */
  public static final String TAB_ID = "tabid";
  public static final String TAG_FOCUS = "tag_focus";

  private String mTabId;

  private TemplateRowAdapter mAdapter;
  private FitVerticalRecyclerView mTemplateRecycler;
  TabStateBlock tabStateBlock;

  /**
   * Puts the tab id into the arguments so that initData can read it when there is no saved state;
   * a null tabId is stored as null.
   */
  public static TemplateFragment createInstance(String tabId) {
    TemplateFragment mTemplateFragment = new TemplateFragment();
    Bundle mBundle = new Bundle();
    mBundle.putString(TAB_ID, tabId);
    mTemplateFragment.setArguments(mBundle);
    return mTemplateFragment;
  }

  /**
   * Set when inject() runs; loadData calls it, so it must be set before onViewCreated.
   */
  @Inject
  TemplateContract.IPresenter mPresenter;

  @Override
  protected void inject() {
    getViewerComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // With a null parent, the layout root's own layout attributes are not applied against the
    // container.
    return inflater.inflate(R.layout.fragment_template, null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // Order matters: initView creates mTemplateRecycler and mAdapter, which the listeners and the
    // data callback use, and initData must set mTabId before loadData sends it.
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    initData(savedInstanceState);
    setListener();
    loadData();
  }

  private void loadData() {
    mPresenter.requestTabDetailData(mTabId);
  }

  /**
   * 设置监听
   */
  private void setListener() {

    // Only a back key press (ACTION_DOWN) is handled. If the selection is at position 2 or lower
    // down the list, the list scrolls to position 1 and the key is consumed. At position 0 or 1
    // the key passes on. For example, selected 5 scrolls to 1 and returns true, while selected 1
    // returns false.
    mTemplateRecycler.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
      @Override
      public boolean onInterceptKeyEvent(KeyEvent event) {
        if (AppKeyCodeUtil.isBack(event.getKeyCode()) && event.getAction() == KeyEvent.ACTION_DOWN) {
          if (mTemplateRecycler.getSelectedPosition() < 2) {
            return false;
          } else {
            mTemplateRecycler.smoothScrollToPosition(1);
            return true;
          }
        }
        return false;
      }
    });
    // Every selection change calls focusListener, if one is set.
    mTemplateRecycler.setOnChildViewHolderSelectedListener(
        new OnChildViewHolderSelectedListener() {
          @Override
          public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
              int subposition) {
            if (focusListener != null) {
              focusListener.call();
            }
          }
        });
    // Up at position 0 returns false, so the key is not consumed here. At any other position, if
    // the selected row's view holder implements OnFocusEdgeListener and onEdgeKeyEvent(keyCode, 1)
    // returns true, that holder plays its animation and the key is consumed.
    mTemplateRecycler.setOnRecyclerViewPalaomenListener(keyCode -> {
      if (mTemplateRecycler.getSelectedPosition() == 0 && AppKeyCodeUtil.isUp(keyCode)) {
        return false;
      } else {
        RecyclerView.ViewHolder viewHolder = mTemplateRecycler
            .findViewHolderForAdapterPosition(mTemplateRecycler.getSelectedPosition());
        if (viewHolder instanceof Row1ViewHolderOwner.OnFocusEdgeListener) {
          Row1ViewHolderOwner.OnFocusEdgeListener onFocusEdgeListener = (Row1ViewHolderOwner.OnFocusEdgeListener) viewHolder;
          if (onFocusEdgeListener.onEdgeKeyEvent(keyCode, 1)) {
            onFocusEdgeListener.doAnim(keyCode);
            return true;
          }
        }
        return false;
      }
    });
    // In touch mode the list gets a plain vertical LinearLayoutManager instead of the one it had.
    if (mTemplateRecycler.isInTouchMode()) {
      mTemplateRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
          LinearLayoutManager.VERTICAL, false));
    }
  }

  /**
   * Saved state takes priority over the arguments. If there are no arguments, or the saved bundle
   * has no entry for TAB_ID, mTabId is null.
   */
  private void initData(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      if (getArguments() != null) {
        mTabId = getArguments().getString(TAB_ID);
      }
    } else {
      mTabId = savedInstanceState.getString(TAB_ID);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(TAB_ID, mTabId);
  }

  /**
   * If the view is created again while the fragment lives, the old header is destroyed before a
   * new one is inflated.
   */
  private void initView(View view) {
    if (tabStateBlock != null) {
      tabStateBlock.onDestroy();
    }
    tabStateBlock = (TabStateBlock) LayoutInflater.from(getContext())
        .inflate(R.layout.layout_template_header, null);
    mTemplateRecycler = (FitVerticalRecyclerView) view.findViewById(R.id.template_recycler);
    // This callback tells the adapter whether focus is currently inside the header block, by
    // checking whether findFocus returns a view.
    mAdapter = TemplateRowAdapter.newInstance(getContext(), mTemplateRecycler, new XFunc0R<Boolean>() {
      @Override
      public Boolean call() {
        return tabStateBlock.findFocus() != null;
      }
    });
    mAdapter.attachToRecyclerView(mTemplateRecycler);
    mTemplateRecycler.setAdapter(BaseLazyRecyclerAdapter.single(mAdapter));
    mAdapter.setHeader(tabStateBlock);
  }

  /**
   * Replaces the whole list and rebinds every row, then asks for focus on the row at position 1.
   */
  @Override
  public void onRequestTabDetailData(List<RowVm> vmList) {
    mAdapter.setList(vmList);
    mAdapter.notifyDataSetChanged();
    requestVideoFocus();
  }

  private void requestVideoFocus() {
    // Posted so it runs after the layout that follows notifyDataSetChanged. If position 1 has no
    // view holder yet, or holds some other type, the instanceof check fails and focus stays where
    // it was.
    mTemplateRecycler.post(() ->{
              RecyclerView.ViewHolder viewHolder = mTemplateRecycler.findViewHolderForAdapterPosition(1);
              if (viewHolder instanceof Row10ViewHolder) {
                ((Row10ViewHolder) viewHolder).requestFocus();
              }
            }
    );
  }

  /**
   * Optional callback run on each row selection change; while it is null, no one is notified.
   */
  private XFunc0 focusListener;

  public void setFocusListener(XFunc0 focusListener) {
    this.focusListener = focusListener;
  }

  @Override
  public void onDestroy() {
    // The header is not a child of the fragment's own view, so it is destroyed here explicitly,
    // before the base class's teardown.
    if (tabStateBlock != null) {
      tabStateBlock.onDestroy();
    }
    super.onDestroy();
  }
}
