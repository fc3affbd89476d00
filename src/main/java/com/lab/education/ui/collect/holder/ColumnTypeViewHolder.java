/*
 * Draws one tab of a column-type strip and keeps its look in step with focus and with the
 * adapter's selected position. The title comes from the adapter list at the bound position.
 * changeStateView then picks one of three looks. It runs on every bind and every focus change, so
 * a recycled or refocused tab never keeps an old look. A click on either the title or the
 * background goes to the action listener with the sub-source position.
 */
package com.lab.education.ui.collect.holder;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.control.view.FitTextView;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.collect.adapter.ColumnTypeAdapter;
import com.lab.education.ui.collect.vm.ColumnTypeBean;
import com.lab.education.util.ResUtil;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ColumnTypeViewHolder extends CommonViewHolder {

    private ColumnTypeAdapter mAdapter;

    public ColumnTypeViewHolder(ViewGroup parent, ColumnTypeAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_column_type, parent, false));

        // The adapter is kept for its list and selected position. The title's fake bold is set
        // once here and holds for every item later bound to this view.
        mAdapter = adapter;
        ((TextView) getView(R.id.column_type_title)).getPaint().setFakeBoldText(true);
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeStateView();
            }
        });
        // The title and the background both report the click, so a press on either part of the tab
        // gives the same position.
        getView(R.id.column_type_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionViewHolderListener != null) {
                    onActionViewHolderListener.onItemClick(v, getSeizePosition().getSubSourcePosition());
                }
            }
        });
        getView(R.id.column_type_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionViewHolderListener != null) {
                    onActionViewHolderListener.onItemClick(v, getSeizePosition().getSubSourcePosition());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        ((TextView) ((holder).getView(R.id.column_type_title)))
                .setText(((ColumnTypeBean) mAdapter.getList().get(seizePosition.getSubSourcePosition())).getTitle());
        changeStateView();
    }


    /**
     * Focus wins over selection. A focused tab gets the focus drawable, text size 48 and bottom
     * margin 50. An unfocused tab whose position equals getSelectPosition() keeps that size and
     * margin on the selected drawable. Every other tab shrinks to 36 with margin 70. For example,
     * with select position 2, moving focus from tab 2 to tab 3 leaves tab 2 large on the selected
     * drawable and tab 3 large on the focus drawable.
     */
    public void changeStateView() {
        if (itemView.isFocused()) {
            ResUtil.setDrawable(getView(R.id.column_type_bg), ContextCompat.getDrawable(itemView.getContext(), R.drawable.btn_coolectnav_foc));
            ((FitTextView) getView(R.id.column_type_title)).setGonTextSize(48);
            ((FitTextView) getView(R.id.column_type_title)).setGonMarginBottom(50);
        } else {
            if (getSeizePosition().getSubSourcePosition() == mAdapter.getSelectPosition()) {
                ResUtil.setDrawable(getView(R.id.column_type_bg), ContextCompat.getDrawable(itemView.getContext(), R.drawable.btn_coolectnav_sel));
                ((FitTextView) getView(R.id.column_type_title)).setGonTextSize(48);
                ((FitTextView) getView(R.id.column_type_title)).setGonMarginBottom(50);
            } else {
                ResUtil.setDrawable(getView(R.id.column_type_bg), ContextCompat.getDrawable(itemView.getContext(), R.drawable.btn_coolectnav_nor));
                ((FitTextView) getView(R.id.column_type_title)).setGonTextSize(36);
                ((FitTextView) getView(R.id.column_type_title)).setGonMarginBottom(70);
            }
        }
    }
}
