/*
 * A compound list row that shows an index, a title, a duration and an icon. Its whole look is
 * worked out again from two inputs: keyboard focus and the selected (playing) flag. changeState
 * sets the icon, size, text colors, bold title, background, and whether the index or the icon is
 * visible. The focus listener installed at construction calls changeState on every focus change.
 * setIsSelec only stores the flag, so a caller must call changeState afterwards, as the view
 * holder does.
 */
package com.lab.education.ui.audio.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lab.education.R;
import com.lab.education.control.combined.SpecialConstraintLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitMarqueeNoFocusTextView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.util.BitmapUtil;

public class AudioListItemView extends SpecialConstraintLayout {


    private FitTextView mAudioLeftIndex;
    private FitTextView mAudioLefTime;
    private FitMarqueeNoFocusTextView mAudioLefTitle;
    private FitImageView mAudioLefIcon;
    /**
     * These are two pairs of icons, each with a focused and an unfocused form. The player icon is
     * for a row that is not selected, and the playing icon is for the selected row.
     */
    private int focusDrawable = R.drawable.icon_musiclist_player_foc;
    private int unFocusDrawable = R.drawable.icon_musiclist_player_nor;
    private int playSelectUnFocusDawable = R.drawable.icon_musiclist_playing_nor;
    private int playSelectFocusDawable = R.drawable.icon_musiclist_playing_foc;

    public AudioListItemView(Context context) {
        this(context, null);
    }

    public AudioListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        setListener();
        loadData();
    }

    /**
     * Passing null still installs the internal listener, because the override below ignores its
     * argument.
     */
    private void setListener() {
        setOnFocusChangeListener(null);
    }

    // Always installs its own listener that refreshes the item state; the argument is ignored.
    @Override
    public final void setOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeState();
            }
        });
    }

    private boolean isSelect;

    /**
     * Reads isFocused() at the moment of the call. Example: a selected, unfocused row gets the
     * unfocused playing icon, width 600, the index hidden and the icon shown. An unselected,
     * unfocused row shows its number and hides the icon. An unselected, focused row shows the
     * player icon in place of the number and grows to 700 wide.
     */
    public void changeState() {

        if (isSelect) {
            mAudioLefIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), isFocused() ? playSelectFocusDawable : playSelectUnFocusDawable));
        } else {
            mAudioLefIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), isFocused() ? focusDrawable : unFocusDrawable));
        }
        // This replaces the 660 by 96 size that initView sets just before it calls changeState, so
        // the row never keeps that size.
        setGonWidth(isFocused() ? 700 : 600);
        setGonHeight(134);
        // The title scrolls horizontally and is drawn bold only while the row is focused. All
        // three text colors switch on the same focus test.
        mAudioLefTitle.setHorizontallyScrolling(isFocused());
        mAudioLefTitle.getPaint().setFakeBoldText(isFocused());
        mAudioLefTitle.setTextColor(Color.parseColor(isFocused() ? "#FF000000" : "#99ffffff"));
        mAudioLefTime.setTextColor(Color.parseColor(isFocused() ? "#FF000000" : "#FFFFFF"));
        mAudioLeftIndex.setTextColor(Color.parseColor(isFocused() ? "#FF000000" : "#FFFFFF"));

        setBgBackgroud();
        // A selected row shows the icon in place of its number whether or not it is focused. An
        // unselected row swaps them only while focused.
        if (isSelect){
            mAudioLefIcon.setVisibility(View.VISIBLE);
            mAudioLeftIndex.setVisibility(View.GONE);
        }else {
            mAudioLeftIndex.setVisibility(isFocused() ? View.GONE : View.VISIBLE);
            mAudioLefIcon.setVisibility( isFocused() ? View.VISIBLE : View.GONE);
        }

    }

    private void initView() {
        // The children can only be looked up after this layout is inflated into the row. The call
        // to changeState at the end gives the row its unselected, unfocused look from the start.
        inflate(getContext(), R.layout.layout_audio_list_item, this);
        mAudioLeftIndex = (FitTextView) findViewById(R.id.audio_lef_index);
        mAudioLefTime = (FitTextView) findViewById(R.id.audio_lef_time);
        mAudioLefTitle = (FitMarqueeNoFocusTextView) findViewById(R.id.audio_lef_title);
        mAudioLefIcon = (FitImageView) findViewById(R.id.audio_lef_icon);

        setGonWidth(660);
        setGonHeight(96);

        changeState();
    }

    private void loadData() {
    }


    private void setBgBackgroud() {
        if (isFocused()) {
            setBackground(BitmapUtil.readResid(getContext(), R.drawable.brn_music_list_foc));
        } else {
            setBackground(null);
        }
    }

    public void loadIndex(String s) {
        mAudioLeftIndex.setText(s);
    }

    public void loadTitle(String title) {
        mAudioLefTitle.setText(title);
    }


    /**
     * Only stores the flag; nothing changes on screen until changeState runs.
     */
    public void setIsSelec(boolean b) {
        isSelect = b;
    }

    public void setTitle(String name) {
        mAudioLefTitle.setText(name);
    }

    public void setTime(String s) {
        mAudioLefTime.setText(s);
    }

    /**
     * Takes the height first, then the width.
     */
    public void setBgSize(int till, int width) {
        setGonHeight(till);
        setGonWidth(width);
    }
}
