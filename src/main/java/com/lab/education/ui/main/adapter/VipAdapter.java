/*
 * Adapter listing VIP plans (VipInfo.ViplistBean) on the member-centre page. The action listener
 * is fixed at construction and attached to every VipViewHolder it creates, so item clicks go to
 * the same listener.
 */
package com.lab.education.ui.main.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.dal.http.pojo.VipInfo;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.base.holder.OnActionViewHolderListener;
import com.lab.education.ui.main.viewholder.VipViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class VipAdapter extends CommonSeizeAdapter<VipInfo.ViplistBean> {
    private OnActionViewHolderListener onActionViewHolderListener;

    public VipAdapter(OnActionViewHolderListener onActionViewHolderListener) {
        this.onActionViewHolderListener = onActionViewHolderListener;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        VipViewHolder holder = new VipViewHolder(this, parent);
        // Each new holder gets the same listener instance, so clicks on any plan go to one handler
        // that resolves the plan by position.
        holder.setOnActionViewHolderListener(onActionViewHolderListener);
        return holder;
    }
}
