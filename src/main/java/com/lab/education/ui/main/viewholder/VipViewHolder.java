/*
 * Shows one VipInfo.ViplistBean from VipAdapter in a VipBlock item view and reports clicks to the
 * holder's onActionViewHolderListener with the item's position. Binding fills the block's
 * description, original price, member price, level name and recommendation picture through chained
 * setters.
 */
package com.lab.education.ui.main.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.R;
import com.lab.education.dal.http.pojo.VipInfo;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.main.adapter.VipAdapter;
import com.lab.education.ui.main.view.VipBlock;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.wangjie.seizerecyclerview.SeizePosition;

public class VipViewHolder extends CommonViewHolder implements Row1ViewHolderOwner.OnFocusEdgeListener {

    private VipAdapter templateRowAdapter;

    public VipViewHolder(VipAdapter templateRowAdapter, ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_item_vip, viewGroup, false));
        this.templateRowAdapter = templateRowAdapter;
        ((VipBlock) itemView).setOnClickListener(new XFunc0() {
            @Override
            public void call() {
                // With no listener set, a click does nothing. The reported position is read from
                // the holder's current seize position when the click happens.
                if (onActionViewHolderListener != null) {
                    onActionViewHolderListener.onItemClick(itemView, getSeizePosition().getSubSourcePosition());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        // The list entry is cast to VipInfo.ViplistBean, so VipAdapter's list must hold only that
        // type.
        VipInfo.ViplistBean viplistBean = (VipInfo.ViplistBean) templateRowAdapter.getList().get(seizePosition.getSubSourcePosition());
        ((VipBlock) itemView).setmDescription(viplistBean.getDescription(),viplistBean.getOriginalprice())
                .setmMemberPrice(viplistBean.getPrice())
                .setmMembershipLevel(viplistBean.getName())
                .setRecommendedPurchase(viplistBean.getPic());


    }

    @Override
    public void doAnim(int keyCode) {

        // The jitter always runs on the row1_them1block view, not on whatever holds focus. It is
        // vertical for up or down, horizontal for left or right, and other keys do nothing.
        if (AppKeyCodeUtil.isUp(keyCode) || AppKeyCodeUtil.isDown(keyCode)) {
            CurrentAnimUtil.viewVerticalJitter(getView(R.id.row1_them1block));
        } else if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode)) {
            CurrentAnimUtil.viewHorizontalJitter(getView(R.id.row1_them1block));
        }
    }

    @Override
    public boolean onEdgeKeyEvent(int keyCode,int action) {
        // Always true, whatever the key or action.
        return true;
    }

}
