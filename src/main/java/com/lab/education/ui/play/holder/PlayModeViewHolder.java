/*
 * Binds one row of the play-mode list. The row text comes from the adapter, and a check icon marks
 * the row that matches the adapter's single-mode flag. Clicks go back through the adapter's
 * listener with the row's adapter position.
 */
package com.lab.education.ui.play.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.control.view.FitTextView;
import com.lab.education.ui.play.adapter.PlayModeAdapter;
import com.lab.education.util.ResUtil;

public class PlayModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private PlayModeAdapter adapter;
    private FitTextView titleTv;

    public PlayModeViewHolder(ViewGroup parent, PlayModeAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_player, parent, false));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        titleTv = (FitTextView) itemView.findViewById(R.id.adapter_player_title_tv);
    }

    public void onBindViewHolder(int position) {
        String data = adapter.getItem(position);
        titleTv.setText(data);

        Drawable drawable = null;
        // Row 0 stands for single mode and row 1 for the other mode, so one of the first two rows
        // is checked. For example, isSingleMode() true checks row 0 only, and rows from 2 on never
        // get an icon.
        if (position == 0) {
            if (adapter.isSingleMode()) {
                drawable = ResUtil.getDrawable(R.drawable.ic_play_menu_check);
            }
        } else if (position == 1) {
            if (!adapter.isSingleMode()) {
                drawable = ResUtil.getDrawable(R.drawable.ic_play_menu_check);
            }
        }

        // The old icon is cleared here, so a recycled row that was checked loses its check
        // unless it is rebound to a checked position.
        if (drawable != null) {
            titleTv.setGonDrawableLeft(drawable, 0, 42, 42);
        } else {
            titleTv.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens rather than stored at bind time, so the
        // listener gets the row's current place after items move.
        adapter.getOnPlayerListAdapterListener().onPlayerItemClick(getAdapterPosition());
    }
}
