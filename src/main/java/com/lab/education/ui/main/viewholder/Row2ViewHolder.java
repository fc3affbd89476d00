/*
 * Shows a row of theme blocks laid out as the children of the row2_theme_context container, under
 * an optional title. Each child's click and picture are matched to the theme item at the same
 * index, so the container's child order must follow the theme list order. The row's RowInfo is
 * fetched from the adapter at the holder's current sub-source position both when binding and at
 * click time. Edge keys and jitter animations use the container's focused child.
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
import com.lab.education.ui.main.view.Theme2Block;
import com.lab.education.ui.main.vm.RowVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class Row2ViewHolder extends CommonViewHolder implements Row1ViewHolderOwner.OnFocusEdgeListener {


    private TemplateRowAdapter templateRowAdapter;

    public Row2ViewHolder(TemplateRowAdapter templateRowAdapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row2_item, parent, false));

        this.templateRowAdapter = templateRowAdapter;
        // The child count is read once, so only children present at inflation get click listeners.
        int childCount = ((ViewGroup) getView(R.id.row2_theme_context)).getChildCount();

        for (int i = 0; i < childCount; i++) {
            ((ViewGroup) getView(R.id.row2_theme_context)).getChildAt(i).setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<RowInfo.ThemelistBean> themelist = ((RowInfo) templateRowAdapter.getList().get(getSeizePosition().getSubSourcePosition()).getModel()).getThemelist();
                    // The index of the clicked child picks the theme item. Example: with three
                    // children and two items, a click on the third child gives index 2, which is
                    // not below the size 2, so nothing happens.
                    int index = (((ViewGroup) getView(R.id.row2_theme_context))).indexOfChild(v);
                    if (themelist == null || themelist.size() == 0) {
                        return;
                    }

                    if (index >= themelist.size()) {
                        return;
                    }
                    String click_type = themelist.get(index).getClicktype();
                    String click_ID = themelist.get(index).getId();
                    // Posted before the jump, with the key "jy_<themeid>_<id>" for the clicked
                    // item.
                    RxBus2.get().post(new StatisticsEvent("jy_" + themelist.get(index).getThemeid() + "_" + click_ID));
                    Bundle bundle = new Bundle();

                    bundle.putString("click_type", click_type);
                    bundle.putString("JUMP_TYPE", "TYPE_ROW");
                    bundle.putString("click_ID", click_ID);
                    ARouterImpl.jumpActivityByRow(bundle);
                }
            }));

        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder common, SeizePosition headerIndex) {
        // Casts the model to RowInfo; a null or empty theme list returns early and keeps whatever
        // the blocks showed before.
        RowInfo model = (RowInfo) templateRowAdapter.getList().get(getSeizePosition().getSubSourcePosition()).getModel();
        List<RowInfo.ThemelistBean> themelist = model.getThemelist();
        if (themelist == null || themelist.size() == 0) {
            return;
        }
        int childCount = ((ViewGroup) common.getView(R.id.row2_theme_context)).getChildCount();
        // Loops up to the smaller of the child count and the list size, e.g. four children and two
        // items load only the first two. Each child is cast to Theme2Block, so the container may
        // hold only such blocks.
        for (int i = 0; i < childCount && i < themelist.size(); i++) {
            ((Theme2Block) ((ViewGroup) common.getView(R.id.row2_theme_context)).getChildAt(i)).loadBg(themelist.get(i).getPic());
            ((Theme2Block) ((ViewGroup) common.getView(R.id.row2_theme_context)).getChildAt(i)).loadTagBg(themelist.get(i).getTagpic());

        }
        // A null or empty title hides the title and gives the container a top margin of 20,
        // otherwise 0. String.valueOf turns a null title into the text "null", though the view is
        // then hidden.
        if (TextUtils.isEmpty( model.getRowtitle())) {
            common.getView(R.id.row2_title).setVisibility(View.GONE);
            ((FitLinearLayout) common.getView(R.id.row2_theme_context)).setGonMarginTop(20);
        } else {
            common.getView(R.id.row2_title).setVisibility(View.VISIBLE);
            ((FitLinearLayout) common.getView(R.id.row2_theme_context)).setGonMarginTop(0);
        }
        ((FitTextView) common.getView(R.id.row2_title)).setText(String.valueOf(model.getRowtitle()));
    }


    @Override
    public boolean onEdgeKeyEvent(int key, int keyAction) {
        // Left counts as an edge only on child 0 and right only on child 1. Up and down always
        // count, and every other case returns false.
        if (AppKeyCodeUtil.isLeft(key) && (((ViewGroup) getView(R.id.row2_theme_context)).getChildAt(0)).isFocused()) {
            return true;
        } else if (AppKeyCodeUtil.isRight(key) && (((ViewGroup) getView(R.id.row2_theme_context)).getChildAt(1)).isFocused()) {
            return true;
        } else {
            return AppKeyCodeUtil.isUp(key) || AppKeyCodeUtil.isDown(key);
        }
    }

    @Override
    public void doAnim(int keyCode) {

        // findFocus searches only the theme container, so the jitter targets the focused block,
        // whatever its index.
        View focusChild = (((ViewGroup) getView(R.id.row2_theme_context))).findFocus();
        if (AppKeyCodeUtil.isUp(keyCode)) {
            CurrentAnimUtil.viewVerticalJitter(focusChild);
        } else if (AppKeyCodeUtil.isDown(keyCode)) {
            CurrentAnimUtil.viewVerticalJitter(focusChild);
        } else if (AppKeyCodeUtil.isLeft(keyCode)) {
            CurrentAnimUtil.viewHorizontalJitter(focusChild);
        } else if (AppKeyCodeUtil.isRight(keyCode)) {
            CurrentAnimUtil.viewHorizontalJitter(focusChild);
        }
    }
}
