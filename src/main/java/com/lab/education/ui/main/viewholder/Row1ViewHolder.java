/*
 * Shows one full-width theme block under an optional row title. Binding and clicking both fetch
 * the row's RowInfo from the adapter at the holder's current sub-source position and use only the
 * first theme item. That item's pictures fill the block, and its click type and id drive an
 * ARouter jump plus a statistics event.
 */
package com.lab.education.ui.main.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.control.view.FitTextView;
import com.lab.education.dal.http.pojo.RowInfo;
import com.lab.education.impl.ARouterImpl;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.main.adapter.TemplateRowAdapter;
import com.lab.education.ui.main.view.Theme1Block;
import com.lab.education.ui.main.vm.RowVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class Row1ViewHolder extends CommonViewHolder implements Row1ViewHolderOwner.OnFocusEdgeListener {

    private TemplateRowAdapter templateRowAdapter;


    public Row1ViewHolder(TemplateRowAdapter templateRowAdapter,ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row1_item, parent, false));
        this.templateRowAdapter=templateRowAdapter;
        ((Theme1Block) getView(R.id.row1_them1block)).setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read at click time, so the click follows whatever row the holder is
                // bound to now. A null or empty theme list makes the click do nothing.
                List<RowInfo.ThemelistBean> themelist = ((RowInfo) templateRowAdapter.getList().get(getSeizePosition().getSubSourcePosition()).getModel()).getThemelist();
                if (themelist != null && themelist.size() != 0) {
                    String  click_type= themelist.get(0).getClicktype();
                    String click_ID=themelist.get(0).getId();
                    // The statistics key is "jy_" plus the item's theme id, an underscore and its
                    // id, e.g. theme 7 and id 12 give "jy_7_12".
                    RxBus2.get().post(new StatisticsEvent("jy_"+themelist.get(0).getThemeid()+"_"+click_ID));
                    Bundle bundle=new Bundle();
                    bundle.putString("click_type",click_type);
                    bundle.putString("JUMP_TYPE","TYPE_ROW");
                    bundle.putString("click_ID",click_ID);
                    ARouterImpl.jumpActivityByRow(bundle);
                }
            }
        }));

    }

    @Override
    public void onBindViewHolder(CommonViewHolder common, SeizePosition headerIndex) {

        // Uses the holder's own position rather than headerIndex, and casts the model to RowInfo.
        RowInfo model =(RowInfo) templateRowAdapter.getList().get(getSeizePosition().getSubSourcePosition()).getModel();
        List<RowInfo.ThemelistBean> themelist = model.getThemelist();
        // Returning here leaves the block images and title from any earlier bind in place.
        if (themelist == null || themelist.size() == 0) {
            return;
        }

        ((Theme1Block) common.getView(R.id.row1_them1block)).loadBg(themelist.get(0).getPic());
        ((Theme1Block) common.getView(R.id.row1_them1block)).loadTagBg(themelist.get(0).getTagpic());

        // TextUtils.isEmpty counts null as empty, so a missing title hides the title view and sets
        // the block's top margin to 20 instead of 0. A null title is then set as the text "null"
        // on the hidden view.
        if (TextUtils.isEmpty( model.getRowtitle())) {
            common.getView(R.id.row1_them1).setVisibility(View.GONE);
            ((Theme1Block) common.getView(R.id.row1_them1block)).setGonMarginTop(20);
        } else {
            common.getView(R.id.row1_them1).setVisibility(View.VISIBLE);
            ((Theme1Block) common.getView(R.id.row1_them1block)).setGonMarginTop(0);
        }
        ((FitTextView) common.getView(R.id.row1_them1)).setText(model.getRowtitle() + "");
    }

    @Override
    public boolean onEdgeKeyEvent(int key, int keyAction) {
        // Every key is reported as an edge, since the row has a single block.
        return true;
    }

    @Override
    public void doAnim(int keyCode) {
        // Whatever holds focus, the jitter always plays on the block itself.
        if (AppKeyCodeUtil.isUp(keyCode) || AppKeyCodeUtil.isDown(keyCode)) {
            CurrentAnimUtil.viewVerticalJitter(getView(R.id.row1_them1block));
        } else if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode)) {
            CurrentAnimUtil.viewHorizontalJitter(getView(R.id.row1_them1block));
        }

    }

}
