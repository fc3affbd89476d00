/*
 * Binds one RowInfo row from TemplateRowAdapter to the Theme5Block children that sit directly in
 * the item view, loading only a background into each and showing no row title. A click maps the
 * clicked child's index to the theme at the same index and branches on its themetype. Type "3"
 * reports the row and item position to the ISelectItemLocation given to the constructor. Types "1"
 * and "4" call ARouterImpl.jumpActivityByRow and then post a StatisticsEvent. The edge and
 * animation callbacks decide when a key press leaves the row and how the focused block jitters.
 */
package com.lab.education.ui.main.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.dal.http.pojo.RowInfo;
import com.lab.education.impl.ARouterImpl;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.main.adapter.TemplateRowAdapter;
import com.lab.education.ui.main.view.Theme5Block;
import com.lab.education.ui.main.vm.RowVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class Row5ViewHolder extends CommonViewHolder implements Row1ViewHolderOwner.OnFocusEdgeListener {

    private TemplateRowAdapter templateRowAdapter;

    /**
     * Receives the row's position in the adapter list and the clicked block's index within that
     * row, but only for themetype "3" clicks.
     */
    public interface ISelectItemLocation {
        void select(int mainIndex, int rowIndex);
    }

    public Row5ViewHolder(TemplateRowAdapter templateRowAdapter, ViewGroup viewGroup, final ISelectItemLocation iSelectItemLocation) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_row5_item, viewGroup, false));
        this.templateRowAdapter = templateRowAdapter;
        // Here the blocks are the item view's own children, not children of a nested container,
        // and only those present at inflation get a listener.
        final int count = ((ViewGroup) itemView).getChildCount();
        for (int i = 0; i < count; i++) {
            ((ViewGroup) itemView).getChildAt(i).setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The theme list is read when the click happens, so a click follows the row
                    // the holder is bound to at that moment.
                    List<RowInfo.ThemelistBean> themelist = ((RowInfo) templateRowAdapter.getList().get(getSeizePosition().getSubSourcePosition()).getModel()).getThemelist();
                    if (themelist == null || themelist.size() == 0) {
                        return;
                    }
                    //获取点击位置
                    int index = ((ViewGroup) itemView).indexOfChild(view);
                    // With four themes, a click on the child at index 4 returns without doing
                    // anything.
                    if (index >= themelist.size()) {
                        return;
                    }
                    // A themetype other than "1", "3" or "4", including a null one, matches no
                    // branch, so the click does nothing.
                    String themetype = themelist.get(index).getThemetype();
                    if (TextUtils.equals(themetype, "3")) {
                        // A null callback turns themetype "3" clicks into no-ops.
                        if (iSelectItemLocation != null) {
                            iSelectItemLocation.select(getSeizePosition().getSubSourcePosition(), index);
                        }

                    } else if (TextUtils.equals(themetype, "1") || TextUtils.equals(themetype, "4")) {
                        String clicktype = themelist.get(index).getClicktype();
                        String clickID = themelist.get(index).getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("click_type", clicktype);
                        bundle.putString("JUMP_TYPE", "TYPE_ROW");
                        bundle.putString("click_ID", clickID);
                        ARouterImpl.jumpActivityByRow(bundle);
                        // The key is "sy_ztkc_" plus the item id, so an id of "12" gives
                        // "sy_ztkc_12". Unlike the other rows, this event is posted after the jump
                        // call.
                        RxBus2.get().post(new StatisticsEvent("sy_ztkc_" + clickID));
                    }

                }

            }));
        }
    }

    @Override
    public boolean onEdgeKeyEvent(int keyCode, int scrollState) {
        // Because && binds tighter than ||, this is true for any up or down key. It is true for
        // left only on the first child, and for right only when the child at index 4 has focus.
        return AppKeyCodeUtil.isLeft(keyCode) && ((ViewGroup) itemView).getChildAt(0).isFocused()
                || (AppKeyCodeUtil.isRight(keyCode) && ((ViewGroup) itemView).getChildAt(4).isFocused())
                || AppKeyCodeUtil.isUp(keyCode)
                || AppKeyCodeUtil.isDown(keyCode);
    }

    @Override
    public void doAnim(int keyCode) {
        // findFocus returns the focused descendant of the item view, or null if nothing inside it
        // has focus.
        View focusView = ((ViewGroup) itemView).findFocus();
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
        // A null or empty theme list returns before any block is touched.
        if (themelist == null || themelist.size() == 0) {
            return;
        }
        // Only backgrounds are loaded here. Blocks beyond the theme count keep their earlier
        // content.
        int itemCount = ((ViewGroup) itemView).getChildCount();
        for (int i = 0; i < itemCount; i++) {
            if (i < themelist.size()) {
                ((Theme5Block) ((ViewGroup) itemView).getChildAt(i)).loadBg(themelist.get(i).getPic());
            }
        }


    }
}
