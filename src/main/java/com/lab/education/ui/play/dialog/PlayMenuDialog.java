/*
 * Builds the player's full-screen menu with three sections: the video list, the play mode (single
 * loop or sequential) and the player engine. Remote-control key handling keeps one section's list
 * visible at a time and restyles the three labels to mark the active one. Choices go to
 * OnPlayMenuDialogListener, and choosing a player also persists it through GlobalInteractor and
 * HqPlayerUtil. onCreate must run before refreshPlayingPosition, because that is where the
 * RecyclerViews are found.
 */
package com.lab.education.ui.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.ChannelUtil;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.control.view.FitHorizontalRecyclerView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.ui.play.adapter.PlayModeAdapter;
import com.lab.education.ui.play.adapter.PlayerListAdapter;
import com.lab.education.ui.play.adapter.VideoListAdapter;
import com.lab.education.ui.video.IPlayVideoData;
import com.lab.education.util.HqPlayerUtil;
import com.lab.education.util.ResUtil;
import com.zenderex.rxbus.RxBus2;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器Menu
 */
public class PlayMenuDialog extends Dialog implements VideoListAdapter.OnVideoListAdapterListener, PlayModeAdapter.OnPlayerListAdapterListener {
    /**
     * 视频列表adapter
     */
    private VideoListAdapter videoListAdapter = new VideoListAdapter(this);

    /**
     * 视频列表
     */
    private FitHorizontalRecyclerView videoListRv;

    /**
     * Play-mode list. When isHideMode is true, it and its label are hidden and it never takes part
     * in key navigation.
     */
    private FitHorizontalRecyclerView modeRv;

    /**
     * Player list, filled with three fixed entries in onCreate.
     */
    private FitHorizontalRecyclerView playerListRv;

    /**
     * 点击Item回调接口
     */
    private OnPlayMenuDialogListener onPlayMenuDialogListener;

    /**
     * Boxed value passed straight to PlayModeAdapter, whose constructor takes a primitive. It must
     * therefore be non-null by the time onCreate runs.
     */
    private Boolean isSingleMode;

    /**
     * When true, the mode section is skipped, and up and down keys move directly between the video
     * list and the player list.
     */
    private boolean isHideMode;

    /**
     * Section labels, restyled in onKeyDown so the active one is bold, opaque white with the
     * large-circle drawable and zero left margin. Inactive labels use 0x99FFFFFF (alpha 153 of
     * 255, about 60%), the small-circle drawable and margin 11.
     */
    private FitTextView listTv;
    private FitTextView modeTv;
    private FitTextView playerTv;

    /**
     * Only stores state here; no views exist until onCreate. The video list and the playing
     * position go straight into the adapter, so they are in place before the RecyclerView is
     * attached.
     */
    public PlayMenuDialog(Context context, List<IPlayVideoData> videoDataList, OnPlayMenuDialogListener onPlayMenuDialogListener, Boolean isSingleMode, int currentPos, boolean isHideMode) {
        super(context, R.style.BaseDialog);
        videoListAdapter.setDataList(videoDataList);
        videoListAdapter.setCurrentPlayingPos(currentPos);
        this.onPlayMenuDialogListener = onPlayMenuDialogListener;
        this.isSingleMode = isSingleMode;
        this.isHideMode = isHideMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_menu);
        Window window = getWindow();
        if (window != null) {
            // Overrides the BaseDialog style's size so the menu covers the whole screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        listTv = findViewById(R.id.dialog_play_menu_list_tv);
        modeTv = findViewById(R.id.dialog_play_menu_mode_tv);
        playerTv = findViewById(R.id.dialog_play_menu_player_tv);

        videoListRv = findViewById(R.id.dialog_play_menu_list_rv);
        videoListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a gap after every item, scaled from 20 by GonScreenAdapter to the current
                // screen.
                outRect.right = GonScreenAdapter.getInstance().scaleX(20);
            }
        });
        videoListRv.setAdapter(videoListAdapter);
        // Posted so the lookup runs after the RecyclerView's first layout. Before that,
        // findViewHolderForAdapterPosition returns null. If the playing row is still not laid out,
        // for example off-screen, no row gets focus.
        videoListRv.post(() -> {
            RecyclerView.ViewHolder viewHolder = videoListRv.findViewHolderForAdapterPosition(videoListAdapter.getCurrentPlayingPos());
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
        });

        modeRv = findViewById(R.id.dialog_play_menu_mode_rv);
        PlayModeAdapter playModeAdapter = new PlayModeAdapter(this, isSingleMode);
        modeRv.setAdapter(playModeAdapter);

        modeTv.setVisibility(isHideMode ? View.GONE : View.VISIBLE);
        // When the mode section is shown, the list keeps whatever visibility the layout gives it.
        modeRv.setVisibility(isHideMode ? View.GONE : modeRv.getVisibility());
        if (!isHideMode) {
            // Position 0 is single loop and position 1 is sequential; onPlayerItemClick relies on
            // this order by sending pos == 0 as isSingle.
            List<String> dataList = new ArrayList<>();
            dataList.add("单集循环");
            dataList.add("顺序播放");
            playModeAdapter.setDataList(dataList);
            playModeAdapter.notifyDataSetChanged();
        }

        playerListRv = findViewById(R.id.dialog_play_menu_player_rv);
        GlobalInteractor globalInteractor = EduApplication.instance.getAppComponent().providerGlobalInteractor();
        // Turns the stored selection back into an enum so the matching row can be marked as
        // current.
        HqPlayerType hqPlayerType = HqPlayerUtil.convertHqPlayerType(globalInteractor.querySelectPlayer());
        // With no saved choice on this one channel, soft IJK is shown as the current player
        // instead of UNKNOWN_PLAYER.
        if (hqPlayerType == HqPlayerType.UNKNOWN_PLAYER && TextUtils.equals(ChannelUtil.getChannel(), "damai")) {
            hqPlayerType = HqPlayerType.IJK_PLAYER_SOFT;
        }
        // Row index to engine: 0 is EXO_PLAYER, 1 is IJK_PLAYER_SOFT, 2 is SYSTEM_PLAYER. Any
        // other index keeps UNKNOWN_PLAYER. For example, pos 1 saves the name "IJK_PLAYER_SOFT"
        // and makes soft IJK the player sequence. Only then is the dialog closed and the listener
        // told.
        PlayerListAdapter playerListAdapter = new PlayerListAdapter(pos -> {
            HqPlayerType hqPlayerType1 = HqPlayerType.UNKNOWN_PLAYER;
            if (pos == 0) {
                hqPlayerType1 = HqPlayerType.EXO_PLAYER;
            } else if (pos == 1) {
                hqPlayerType1 = HqPlayerType.IJK_PLAYER_SOFT;
            } else if (pos == 2) {
                hqPlayerType1 = HqPlayerType.SYSTEM_PLAYER;
            }
            globalInteractor.saveSelectPlayer(hqPlayerType1.name());
            HqPlayerUtil.setPlayerSequence(hqPlayerType1);
            dismiss();
            onPlayMenuDialogListener.onDialogPlayerItemClick(hqPlayerType1);
        }, hqPlayerType);
        playerListRv.setAdapter(playerListAdapter);

        // Label order must match the index mapping in the click handler above: default (EXO), soft
        // decoding (IJK) and system.
        List<String> dataList = new ArrayList<>();
        dataList.add("默认播放");
        dataList.add("软解播放");
        dataList.add("系统播放");
        playerListAdapter.setDataList(dataList);
        playerListAdapter.notifyDataSetChanged();

        // Makes the divider's top and bottom line up with the content block, so it spans that
        // block's height. The ids are only resolved when the layout is next measured.
        View lineView = findViewById(R.id.dialog_play_menu_line_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.dialog_play_menu_content_ll);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.dialog_play_menu_content_ll);

        // Posts a statistics event on RxBus2 each time onCreate runs, that is, each time the menu
        // is built.
        RxBus2.get().post(new StatisticsEvent("bfq_cdj"));
    }

    @Override
    public void onVideoItemClicked(int pos) {
        // The listener hears the position before the dialog closes.
        onPlayMenuDialogListener.onDialogVideoItemClicked(pos);
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            // The menu key toggles the menu closed and is consumed.
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                return true;
            // Moving up goes from mode to the video list, or from the player list to mode. With
            // mode hidden it goes from the player list straight to the video list. With the video
            // list already showing, the key is consumed and nothing changes.
            case KeyEvent.KEYCODE_DPAD_UP:// 上
                // Mode is checked first. Only one list is expected to be visible, because every
                // branch hides the one it leaves.
                if (modeRv.getVisibility() == View.VISIBLE) { //模式 -> 列表
                    videoListRv.setVisibility(View.VISIBLE);
                    modeRv.setVisibility(View.GONE);

                    listTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    listTv.setTextColor(0xFFFFFFFF);
                    listTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_big_circle), 30, 30, 30);
                    listTv.setGonMarginLeft(0);

                    modeTv.setTypeface(null);
                    modeTv.setTextColor(0x99FFFFFF);
                    modeTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_small_circle), 41, 8, 8);
                    modeTv.setGonMarginLeft(11);
                } else if (playerListRv.getVisibility() == View.VISIBLE) { //播放器
                    // Mode is hidden, so the jump skips it and goes straight to the video list.
                    // All three labels are reset, making the list label the only highlighted one.
                    if (isHideMode) {
                        modeRv.setVisibility(View.GONE);
                        playerListRv.setVisibility(View.GONE);
                        videoListRv.setVisibility(View.VISIBLE);

                        listTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        listTv.setTextColor(0xFFFFFFFF);
                        listTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_big_circle), 30, 30, 30);
                        listTv.setGonMarginLeft(0);

                        modeTv.setTypeface(null);
                        modeTv.setTextColor(0x99FFFFFF);
                        modeTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_small_circle), 41, 8, 8);
                        modeTv.setGonMarginLeft(11);

                        playerTv.setTypeface(null);
                        playerTv.setTextColor(0x99FFFFFF);
                        playerTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_small_circle), 41, 8, 8);
                        playerTv.setGonMarginLeft(11);
                    } else {
                        modeRv.setVisibility(View.VISIBLE);
                        playerListRv.setVisibility(View.GONE);

                        modeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        modeTv.setTextColor(0xFFFFFFFF);
                        modeTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_big_circle), 30, 30, 30);
                        modeTv.setGonMarginLeft(0);

                        playerTv.setTypeface(null);
                        playerTv.setTextColor(0x99FFFFFF);
                        playerTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_small_circle), 41, 8, 8);
                        playerTv.setGonMarginLeft(11);
                    }
                }
                return true;
            // Moving down goes from the video list to mode, or from mode to the player list. With
            // mode hidden it goes from the video list straight to the player list. Reaching the
            // player list is the bottom.
            case KeyEvent.KEYCODE_DPAD_DOWN:// 下
                if (videoListRv.getVisibility() == View.VISIBLE) { //列表
                    if (isHideMode) {
                        videoListRv.setVisibility(View.GONE);
                        modeRv.setVisibility(View.GONE);
                        playerListRv.setVisibility(View.VISIBLE);

                        playerTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        playerTv.setTextColor(0xFFFFFFFF);
                        playerTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_big_circle), 30, 30, 30);
                        playerTv.setGonMarginLeft(0);

                        modeTv.setTypeface(null);
                        modeTv.setTextColor(0x99FFFFFF);
                        modeTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_small_circle), 41, 8, 8);
                        modeTv.setGonMarginLeft(11);

                        listTv.setTypeface(null);
                        listTv.setTextColor(0x99FFFFFF);
                        listTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_small_circle), 41, 8, 8);
                        listTv.setGonMarginLeft(11);
                    } else {
                        modeRv.setVisibility(View.VISIBLE);
                        videoListRv.setVisibility(View.GONE);

                        modeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        modeTv.setTextColor(0xFFFFFFFF);
                        modeTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_big_circle), 30, 30, 30);
                        modeTv.setGonMarginLeft(0);

                        listTv.setTypeface(null);
                        listTv.setTextColor(0x99FFFFFF);
                        listTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_small_circle), 41, 8, 8);
                        listTv.setGonMarginLeft(11);
                    }
                } else if (modeRv.getVisibility() == View.VISIBLE || isHideMode) {//模式
                    playerListRv.setVisibility(View.VISIBLE);
                    modeRv.setVisibility(View.GONE);

                    playerTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    playerTv.setTextColor(0xFFFFFFFF);
                    playerTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_big_circle), 30, 30, 30);
                    playerTv.setGonMarginLeft(0);

                    modeTv.setTypeface(null);
                    modeTv.setTextColor(0x99FFFFFF);
                    modeTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.shape_play_menu_small_circle), 41, 8, 8);
                    modeTv.setGonMarginLeft(11);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPlayerItemClick(int pos) {
        onPlayMenuDialogListener.onDialogPlayModeItemClick(pos == 0);
        dismiss();
    }

    /**
     * 刷新当前播放选项
     *
     * @param playingPos
     */
    public void refreshPlayingPosition(int playingPos) {
        videoListAdapter.setCurrentPlayingPos(playingPos);
        videoListAdapter.notifyDataSetChanged();
        videoListRv.post(() -> {
            RecyclerView.ViewHolder viewHolder = videoListRv.findViewHolderForAdapterPosition(videoListAdapter.getCurrentPlayingPos());
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
        });
    }

    public interface OnPlayMenuDialogListener {
        /**
         * 视频item点击回调
         *
         * @param pos
         */
        void onDialogVideoItemClicked(int pos);

        void onDialogPlayerItemClick(HqPlayerType hqPlayerType);

        void onDialogPlayModeItemClick(boolean isSingle);
    }

}
