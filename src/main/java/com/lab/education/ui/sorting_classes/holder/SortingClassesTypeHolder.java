/*
 * View holder for an ordinary category row, bound to the title of the SortingTypeInfo at its
 * sub-source position. Unlike the all-categories holder, clicks and focus are taken on the whole
 * item view, while the styling targets the userCenter text view: bold, opaque white when focused,
 * and plain, translucent white otherwise.
 */
package com.lab.education.ui.sorting_classes.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.lab.education.R;
import com.lab.education.control.view.FitMarqueeTextView;
import com.lab.education.dal.http.pojo.SortingTypeInfo;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.sorting_classes.adapter.SortingClassesTypeAdapetr;
import com.wangjie.seizerecyclerview.SeizePosition;

public class SortingClassesTypeHolder extends CommonViewHolder {

    private SortingClassesTypeAdapetr seizeAdapter;

    public SortingClassesTypeHolder(ViewGroup parent, SortingClassesTypeAdapetr seizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sorting_classes, parent, false));
        this.seizeAdapter = seizeAdapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarded only when a listener was attached, with the position looked up at
                // click time rather than at bind time.
                if (onActionViewHolderListener != null) {
                    onActionViewHolderListener.onItemClick(v, getSeizePosition().getSubSourcePosition());
                }
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ((TextView) getView(R.id.userCenter)).getPaint().setFakeBoldText(hasFocus);
                // Invalidate so the fake-bold change is actually redrawn.
                getView(R.id.userCenter).invalidate();
                ((TextView) getView(R.id.userCenter)).setTextColor(Color.parseColor(hasFocus ? "#FFFFFF" : "#99FFFFFF"));

            }
        });

    }

    @Override
    public void onBindViewHolder(CommonViewHolder model, SeizePosition seizePosition) {
        SortingTypeInfo sortingTypeInfo = CollectionUtil.getSafe(seizeAdapter.getList(), seizePosition.getSubSourcePosition(), null);
        String tag = sortingTypeInfo != null ? sortingTypeInfo.getTitle() : "";
        ((TextView) getView(R.id.userCenter)).setTextColor(Color.parseColor(itemView.isFocused() ? "#FFFFFF" : "#99FFFFFF"));
        ((FitMarqueeTextView) itemView).setText(tag);
    }

}
