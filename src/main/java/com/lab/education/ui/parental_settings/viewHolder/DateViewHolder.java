/*
 * Binds one WatchTimeVm to a single text row. The row shows the item's description and turns bold
 * while it has focus. Items are fetched from the adapter that created the holder.
 */
package com.lab.education.ui.parental_settings.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.parental_settings.adapter.TimeDateSeizeAdapter;
import com.lab.education.ui.parental_settings.vm.WatchTimeVm;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * 时间日期控件的试图
 */
public class DateViewHolder extends CommonViewHolder {

    private TimeDateSeizeAdapter seizeAdapter;

    public DateViewHolder(ViewGroup parent, TimeDateSeizeAdapter seizeAdapter) {
        // The root of the inflated layout is cast to TextView in both the constructor and
        // onBindViewHolder, so adapter_date must have a TextView as its root.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_date, parent, false));
        this.seizeAdapter = seizeAdapter;

        ((TextView) itemView).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Uses fake bold on the paint, so the row is bold while focused and goes back to
            // normal when focus leaves.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ((TextView) itemView).getPaint().setFakeBoldText(hasFocus);
            }
        });

    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        // The sub-source position is the index within this adapter's own items.
        WatchTimeVm currentTime = seizeAdapter.getItem(seizePosition.getSubSourcePosition());
        String timeDescription = currentTime.getTimeDescription();
        ((TextView) itemView).setText(timeDescription);
    }
}
