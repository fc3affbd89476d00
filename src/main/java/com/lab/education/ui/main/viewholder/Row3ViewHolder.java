/*
 * Binds one RowInfo row from TemplateRowAdapter to the theme blocks inside row3_theme_context,
 * with an optional row title above them. Clicks and binds both find the row through
 * getSeizePosition().getSubSourcePosition(), so the adapter's list is the only state the two paths
 * share. A click maps the clicked child's index to the theme at the same index, posts a
 * StatisticsEvent on RxBus2 and then calls ARouterImpl.jumpActivityByRow. The edge and animation
 * callbacks decide when a key press leaves the row and how the focused block jitters.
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
import com.lab.education.ui.main.view.Theme3Block;
import com.lab.education.ui.main.vm.RowVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class Row3ViewHolder extends CommonViewHolder implements Row1ViewHolderOwner.OnFocusEdgeListener {

    private TemplateRowAdapter templateRowAdapter;

    public Row3ViewHolder(TemplateRowAdapter templateRowAdapter, ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_row3_item, viewGroup, false));
        this.templateRowAdapter = templateRowAdapter;
        // Listeners go only on the children present when the layout is inflated, and each child
        // gets its own wrapped listener.
        final int count = ((ViewGroup) getView(R.id.row3_theme_context)).getChildCount();
        for (int i = 0; i < count; i++) {
            ((ViewGroup) getView(R.id.row3_theme_context)).getChildAt(i).setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The theme list is read when the click happens, not captured here, so a click
                    // follows whatever row the holder is bound to at that moment.
                    List<RowInfo.ThemelistBean> themelist = ((RowInfo) templateRowAdapter.getList().get(getSeizePosition().getSubSourcePosition()).getModel()).getThemelist();
                    if (themelist == null || themelist.size() == 0) {
                        return;
                    }
                    //获取点击位置
                    int index = ((ViewGroup) getView(R.id.row3_theme_context)).indexOfChild(view);
                    // With two themes, a click on the child at index 2 stops here, so no
                    // statistics event is posted and no jump happens.
                    if (index >= themelist.size()) {
                        return;
                    }
                    String clicktype = themelist.get(index).getClicktype();
                    String clickID = themelist.get(index).getId();
                    // The event key joins "jy_", the theme id, "_" and the item id, so a themeid
                    // of "7" with an id of "12" gives "jy_7_12".
                    RxBus2.get().post(new StatisticsEvent("jy_" + themelist.get(index).getThemeid() + "_" + clickID));
                    Bundle bundle = new Bundle();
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
        // left only when the first child has focus, and for right only when the child at index 2
        // has focus.
        return AppKeyCodeUtil.isLeft(keyCode) && ((ViewGroup) getView(R.id.row3_theme_context)).getChildAt(0).isFocused()
                || (AppKeyCodeUtil.isRight(keyCode) && ((ViewGroup) getView(R.id.row3_theme_context)).getChildAt(2).isFocused())
                || AppKeyCodeUtil.isUp(keyCode)
                || AppKeyCodeUtil.isDown(keyCode);
    }

    @Override
    public void doAnim(int keyCode) {
        // findFocus returns the focused descendant of the container, or null if nothing inside it
        // has focus.
        View focusView = ((ViewGroup) getView(R.id.row3_theme_context)).findFocus();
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
        int itemCount = ((ViewGroup) holder.getView(R.id.row3_theme_context)).getChildCount();
        for (int i = 0; i < itemCount; i++) {
            // Extra blocks are left untouched. With three children and two themes, only indexes 0
            // and 1 get a background and a tag image.
            if (i < themelist.size()) {
                ((Theme3Block) ((ViewGroup) holder.getView(R.id.row3_theme_context)).getChildAt(i)).loadBg(themelist.get(i).getPic());
                ((Theme3Block) ((ViewGroup) holder.getView(R.id.row3_theme_context)).getChildAt(i)).loadTagBg(themelist.get(i).getTagpic());

            }
        }
        // A missing title hides the title view and sets the container's top margin to 20, while a
        // present title shows the view with a margin of 0. The text is set in both cases, and a
        // null title shows as "null".
        if (TextUtils.isEmpty(model.getRowtitle())) {
            holder.getView(R.id.row3_title).setVisibility(View.GONE);
            ((FitLinearLayout) holder.getView(R.id.row3_theme_context)).setGonMarginTop(20);
        } else {
            holder.getView(R.id.row3_title).setVisibility(View.VISIBLE);
            ((FitLinearLayout) holder.getView(R.id.row3_theme_context)).setGonMarginTop(0);
        }
        ((FitTextView) holder.getView(R.id.row3_title)).setText(model.getRowtitle() + "");
    }
}
