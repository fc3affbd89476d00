/*
 * Shows one entry of a DateSeizeAdapter as the text of an inflated item view, and lets the
 * birthday dialog switch it between a highlighted and a dimmed look.
 */
package com.lab.education.ui.baby;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.control.view.FitTextView;
import com.lab.education.ui.baby.adapter.DateSeizeAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class DateViewHolder extends BaseViewHolder{
    private DateSeizeAdapter seizeAdapter;

    public DateViewHolder(ViewGroup parent, DateSeizeAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_date, parent, false));
        this.seizeAdapter = adapter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The sub-source position indexes this adapter's own list, with the blank entries
        // included.
        int position = seizePosition.getSubSourcePosition();
        String data = seizeAdapter.getItem(position);
        ((TextView)itemView).setText(data);
    }

    /**
     * Highlighted rows are opaque white, size 48 and bold; the others are white at 0x99 alpha,
     * size 36, in the default typeface. The item view must be a FitTextView for the size call.
     */
    public void setTextStyle(boolean focus) {
        ((TextView)itemView).setTextColor(focus ? 0xffffffff : 0x99ffffff);
        ((FitTextView)itemView).setGonTextSize(focus ? 48 : 36);
        ((TextView)itemView).setTypeface(focus ? Typeface.defaultFromStyle(Typeface.BOLD) : null);
    }
}
