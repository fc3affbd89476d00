/*
 * Inflates one header row whose button opens the "/user/member_centre" ARouter route through a
 * KeyProxyListener wrapper, and binds no row data. As an OnFocusEdgeListener it claims every edge
 * key and answers key presses with a jitter animation on the view with id row1_them1block, looked
 * up from this holder.
 */
package com.lab.education.ui.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.R;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.main.adapter.TemplateRowAdapter;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.wangjie.seizerecyclerview.SeizePosition;

public class Row0ViewHolder extends CommonViewHolder implements Row1ViewHolderOwner.OnFocusEdgeListener {

    private FitImageView mRow0Icon;
    private FitFrameLayout mMyButton;
    private TemplateRowAdapter templateRowAdapter;


    public Row0ViewHolder(TemplateRowAdapter templateRowAdapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row0_item, parent, false));
        this.templateRowAdapter = templateRowAdapter;

        // The route is built and navigated on each click with no extras, so the destination gets
        // no row data.
        getView(R.id.myButton).setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/member_centre")
                        .navigation();

            }
        }));

        mRow0Icon = itemView.findViewById(R.id.row0_icon);
        mMyButton = itemView.findViewById(R.id.myButton);
    }


    /**
     * Left empty, so the row shows only what its layout inflates, whatever position it is bound
     * to.
     */
    @Override
    public void onBindViewHolder(CommonViewHolder common, SeizePosition headerIndex) {

    }

    @Override
    public boolean onEdgeKeyEvent(int key, int keyAction) {
        // Returns true for every key and action, unlike Row10 and Row2, which return false for
        // some keys.
        return true;
    }

    @Override
    public void doAnim(int keyCode) {
        // Up and down map to a vertical jitter and left and right to a horizontal one; any other
        // key does nothing.
        if (AppKeyCodeUtil.isUp(keyCode) || AppKeyCodeUtil.isDown(keyCode)) {
            CurrentAnimUtil.viewVerticalJitter(getView(R.id.row1_them1block));
        } else if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode)) {
            CurrentAnimUtil.viewHorizontalJitter(getView(R.id.row1_them1block));
        }

    }
}
