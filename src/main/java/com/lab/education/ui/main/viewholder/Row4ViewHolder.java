/*
 * Binds one RowInfo row from TemplateRowAdapter to the Theme4Block children of row4_theme_context,
 * each showing a background and a title, with an optional row title above them. The constructor
 * sizes every block and wires its click. Clicks and binds both find the row through
 * getSeizePosition().getSubSourcePosition(), so the adapter's list is the shared state. A click
 * maps the clicked child's index to the theme at the same index, posts a StatisticsEvent on RxBus2
 * and then calls ARouterImpl.jumpActivityByRow. The edge and animation callbacks decide when a key
 * press leaves the row and how the focused block jitters.
 */
package com.lab.education.ui.main.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.control.layout.FitLinearLayout;
import com.lab.education.control.view.FitTextView;
import com.lab.education.dal.http.pojo.RowInfo;
import com.lab.education.impl.ARouterImpl;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.main.adapter.TemplateRowAdapter;
import com.lab.education.ui.main.view.Theme4Block;
import com.lab.education.ui.main.vm.RowVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class Row4ViewHolder extends CommonViewHolder implements Row1ViewHolderOwner.OnFocusEdgeListener {

    private TemplateRowAdapter templateRowAdapter;

    public Row4ViewHolder(TemplateRowAdapter templateRowAdapter, ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_row4_item, viewGroup, false));
        this.templateRowAdapter = templateRowAdapter;
        final int count = ((ViewGroup) getView(R.id.row4_theme_context)).getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child is cast to Theme4Block, so the container must hold only that type. Each
            // child gets a background size of 384 by 375 before any image is loaded.
            Theme4Block childAt = (Theme4Block) ((ViewGroup) getView(R.id.row4_theme_context)).getChildAt(i);
            childAt.setBgImageSize(384, 375);
            childAt.setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The theme list is read when the click happens, so a click follows the row
                    // the holder is bound to at that moment.
                    List<RowInfo.ThemelistBean> themelist = ((RowInfo) templateRowAdapter.getList().get(getSeizePosition().getSubSourcePosition()).getModel()).getThemelist();
                    if (themelist == null || themelist.size() == 0) {
                        return;
                    }
                    //获取点击位置
                    int index = ((ViewGroup) getView(R.id.row4_theme_context)).indexOfChild(view);
                    // An index past the end of the list has no theme. With three themes, a click
                    // on the child at index 3 does nothing.
                    if (index >= themelist.size()) {
                        return;
                    }
                    String clicktype = themelist.get(index).getClicktype();
                    String clickID = themelist.get(index).getId();
                    // The event key joins "jy_", the theme id, "_" and the item id. For example, a
                    // themeid of "2" with an id of "40" gives "jy_2_40". The event is posted
                    // before the jump.
                    RxBus2.get().post(new StatisticsEvent("jy_" + themelist.get(index).getThemeid() + "_" + clickID));
                    Bundle bundle = new Bundle();
                    // The bundle carries the item's click type and id, plus the fixed JUMP_TYPE
                    // "TYPE_ROW".
                    bundle.putString("click_type", clicktype);
                    bundle.putString("JUMP_TYPE", "TYPE_ROW");
                    bundle.putString("click_ID", clickID);
                    ARouterImpl.jumpActivityByRow(bundle);
                }
            }));
        }
    }

    @Override
    public boolean onEdgeKeyEvent(int keyCode, int scrollState) {
        // Because && binds tighter than ||, this is true for any up or down key. It is true for
        // left only when the first child has focus, and for right only when the child at index 3
        // has focus.
        return AppKeyCodeUtil.isLeft(keyCode) && ((ViewGroup) getView(R.id.row4_theme_context)).getChildAt(0).isFocused()
                || (AppKeyCodeUtil.isRight(keyCode) && ((ViewGroup) getView(R.id.row4_theme_context)).getChildAt(3).isFocused())
                || AppKeyCodeUtil.isUp(keyCode)
                || AppKeyCodeUtil.isDown(keyCode);
    }

    @Override
    public void doAnim(int keyCode) {
        View focusView = ((ViewGroup) getView(R.id.row4_theme_context)).findFocus();
        // Up and down give a vertical jitter, left and right give a horizontal one, and other keys
        // do nothing.
        if (AppKeyCodeUtil.isUp(keyCode)) {
            CurrentAnimUtil.viewVerticalJitter(focusView);
        } else if (AppKeyCodeUtil.isDown(keyCode)) {
            CurrentAnimUtil.viewVerticalJitter(focusView);
        } else if (AppKeyCodeUtil.isLeft(keyCode)) {
            CurrentAnimUtil.viewHorizontalJitter(focusView);
        } else if (AppKeyCodeUtil.isRight(keyCode)) {
            CurrentAnimUtil.viewHorizontalJitter(focusView);
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        RowVm mRowVm = templateRowAdapter.getList().get(getSeizePosition().getSubSourcePosition());
        RowInfo model = mRowVm.getModel();
        List<RowInfo.ThemelistBean> themelist = model.getThemelist();
        // A null or empty theme list returns before the title logic, so both the blocks and the
        // title keep what an earlier bind set.
        if (themelist == null || themelist.size() == 0) {
            return;
        }
        int itemCount = ((ViewGroup) getView(R.id.row4_theme_context)).getChildCount();
        for (int i = 0; i < itemCount; i++) {
            // Only blocks that have a theme at their index get a background and a title; the rest
            // keep earlier content.
            if (i < themelist.size()) {
                ((Theme4Block) ((ViewGroup) getView(R.id.row4_theme_context)).getChildAt(i)).loadBg(themelist.get(i).getPic());
                ((Theme4Block) ((ViewGroup) getView(R.id.row4_theme_context)).getChildAt(i)).loadTitle(themelist.get(i).getTitle());
            }
        }
        // A missing title hides the title view and sets the container's top margin to 20, while a
        // present title shows the view with a margin of 0. A null title is set as the text "null".
        if (TextUtils.isEmpty(model.getRowtitle())) {
            holder.getView(R.id.row4_title).setVisibility(View.GONE);
            ((FitLinearLayout) holder.getView(R.id.row4_theme_context)).setGonMarginTop(20);
        } else {
            holder.getView(R.id.row4_title).setVisibility(View.VISIBLE);
            ((FitLinearLayout) holder.getView(R.id.row4_theme_context)).setGonMarginTop(0);
        }
        ((FitTextView) holder.getView(R.id.row4_title)).setText(model.getRowtitle() + "");
    }
}
