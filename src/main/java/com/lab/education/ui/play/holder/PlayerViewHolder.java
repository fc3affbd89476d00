/*
 * Binds one row of the player-choice list and puts a check icon beside the row whose index matches
 * the adapter's current HqPlayerType. Rows map to player types by fixed index: 0 for EXO_PLAYER or
 * UNKNOWN_PLAYER, 1 for IJK_PLAYER_SOFT and 2 for SYSTEM_PLAYER. Clicks report the adapter
 * position to the adapter's listener.
 */
package com.lab.education.ui.play.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.lab.education.R;
import com.lab.education.control.view.FitTextView;
import com.lab.education.ui.play.adapter.PlayerListAdapter;
import com.lab.education.util.ResUtil;

public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private PlayerListAdapter adapter;
    private FitTextView titleTv;

    public PlayerViewHolder(ViewGroup parent, PlayerListAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_player, parent, false));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        titleTv = (FitTextView) itemView.findViewById(R.id.adapter_player_title_tv);
    }

    public void onBindViewHolder(int position) {
        String data = adapter.getItem(position);
        titleTv.setText(data);

        HqPlayerType systemPlayerType = adapter.getHqPlayerType();

        Drawable drawable = null;
        // Each bind first calls setGonDrawableLeft with the check image at zero padding and zero
        // size. Only a match below calls it again with padding 10 and a 42 by 42 size.
        titleTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.ic_play_menu_check), 0, 0, 0);
        switch (position) {
            case 0:
                // UNKNOWN_PLAYER falls through to the EXO_PLAYER case, so row 0 is also checked
                // when the player type is not known.
                switch (systemPlayerType) {
                    case UNKNOWN_PLAYER:
                    case EXO_PLAYER:
                        drawable = ResUtil.getDrawable(R.drawable.ic_play_menu_check);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                if (systemPlayerType == HqPlayerType.IJK_PLAYER_SOFT) {
                    drawable = ResUtil.getDrawable(R.drawable.ic_play_menu_check);
                }
                break;
            case 2:
                if (systemPlayerType == HqPlayerType.SYSTEM_PLAYER) {
                    drawable = ResUtil.getDrawable(R.drawable.ic_play_menu_check);
                }
                break;
            // Rows past index 2 never get the sized check, whatever the player type.
            default:
                break;
        }
        if (drawable != null) {
            titleTv.setGonDrawableLeft(drawable, 10, 42, 42);
        }
    }

    @Override
    public void onClick(View v) {
        adapter.getOnPlayerListAdapterListener().onPlayerItemClick(getAdapterPosition());
    }
}
