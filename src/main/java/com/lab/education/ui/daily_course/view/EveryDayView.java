/*
 * Day tile with a background, title, title background and star tag, whose look depends on focus
 * and a selected flag. Callers give resource ids for the normal, focused and selected states
 * through setBg and setTitleBg, flip the flag with setSelect, and register one callback that
 * receives the view's tag. Every focus change and every setSelect or setBg call re-runs
 * loadEveryDayBg, which picks drawables by priority: focused first, then selected, then normal.
 */
package com.lab.education.ui.daily_course.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.util.anim.CurrentAnimUtil;

public class EveryDayView extends FitFrameLayout {


    private FitFrameLayout mEveryBg;
    private FitTextView mEveryTitle;
    private FitImageView mEveryTag;
    private FitImageView mEveryTitleBg;
    /**
     * Drawable resource ids for each state. A value of 0 means none was given, so loadEveryDayBg
     * falls through to the next state.
     */
    private int mEveryBgNor;
    private int mEveryBgFoc;
    private int mEveryBgSelect;
    private int mEveryTitleBgNor;
    private int mEveryTitleBgFoc;
    private int mEveryTitleBgSelect;
    /**
     * isCanSelect only controls whether setWatchTag shows a star.
     */
    private boolean isSelect;
    private XFunc1<Object> xFunc1;
    private boolean isCanSelect;

    public EveryDayView(Context context) {
        this(context, null);
    }

    public EveryDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every construction path inflates the
     * layout and wires the listeners.
     */
    public EveryDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setListener();
    }


    private void initView() {
        inflate(getContext(), R.layout.layout_every_data, this);
        mEveryBg = findViewById(R.id.every_bg);
        mEveryTitle = findViewById(R.id.every_title);
        mEveryTag = findViewById(R.id.every_tag);
        mEveryTitleBg = findViewById(R.id.every_title_bg);
    }

    /**
     * The callback runs on click and on every focus change, whether focus is gained or lost, each
     * time with getTag(). A caller that only cares about focus being gained must check focus
     * itself.
     */
    private void setListener() {

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                loadEveryDayBg(v, hasFocus);
                CurrentAnimUtil.zoomAnimation(v, hasFocus);
                if (xFunc1 != null) {
                    xFunc1.call(EveryDayView.this.getTag());
                }
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xFunc1 != null) {
                    xFunc1.call(EveryDayView.this.getTag());
                }
            }
        });
    }

    /**
     * Example: focused with mEveryBgFoc 0, but selected with mEveryBgSelect set, gives the
     * selected drawable. When the chosen state and the normal id are all 0, the background is left
     * as it was. The title background follows the same order with its own ids.
     */
    public void loadEveryDayBg(View v, boolean hasFocus) {
        if ((hasFocus && mEveryBgFoc != 0)) {
            mEveryBg.setBackground(ContextCompat.getDrawable(v.getContext(), mEveryBgFoc));
        } else if (isSelect && mEveryBgSelect != 0) {
            mEveryBg.setBackground(ContextCompat.getDrawable(v.getContext(), mEveryBgSelect));
        } else {
            if (mEveryBgNor != 0) {
                mEveryBg.setBackground(ContextCompat.getDrawable(v.getContext(), mEveryBgNor));
            }
        }

        if (hasFocus && mEveryTitleBgFoc != 0) {
            mEveryTitleBg.setBackground(ContextCompat.getDrawable(getContext(), mEveryTitleBgFoc));
        } else if (isSelect && mEveryTitleBgSelect != 0) {
            mEveryTitleBg.setBackground(ContextCompat.getDrawable(getContext(), mEveryTitleBgSelect));
        } else {
            if (mEveryTitleBgNor != 0) {
                mEveryTitleBg.setBackground(ContextCompat.getDrawable(getContext(), mEveryTitleBgNor));
            }
        }
    }

    /**
     * Unlike loadEveryDayBg, this applies the id chosen for the current state directly, with no
     * fallback when that id is 0.
     */
    public EveryDayView setTitleBg(int nor, int focus, int select) {
        mEveryTitleBgNor = nor;
        mEveryTitleBgFoc = focus;
        mEveryTitleBgSelect = select;

        mEveryTitleBg.setBackground(ContextCompat.getDrawable(getContext(),
                (EveryDayView.this.isFocused()) ? mEveryTitleBgFoc : (isSelect ? mEveryTitleBgSelect : mEveryTitleBgNor)));
        return this;
    }


    public EveryDayView setTitle(String title) {
        mEveryTitle.setText(title);
        return this;
    }

    /**
     * Refreshes both backgrounds at once using the current focus, so the selection shows without
     * waiting for a focus change.
     */
    public EveryDayView setSelect(boolean select) {
        isSelect = select;
        loadEveryDayBg(this, EveryDayView.this.isFocused());

        return this;
    }

    public EveryDayView setBg(int nor, int focus, int select) {
        mEveryBgNor = nor;
        mEveryBgFoc = focus;
        mEveryBgSelect = select;
        loadEveryDayBg(EveryDayView.this, EveryDayView.this.isFocused());

        return this;
    }

    /**
     * Values 1 to 5 map to stars_1 through stars_5, and anything else clears the tag. The star is
     * also cleared unless setCanSelect(true) came earlier, since the flag is read only here. For
     * example, watchTag 3 with canSelect false shows no star.
     */
    public EveryDayView setWatchTag(int watchTag) {
        int res = 0;
        if (watchTag == 1) {
            res = R.drawable.stars_1;
        } else if (watchTag == 2) {
            res = R.drawable.stars_2;
        } else if (watchTag == 3) {
            res = R.drawable.stars_3;
        } else if (watchTag == 4) {
            res = R.drawable.stars_4;
        } else if (watchTag == 5) {
            res = R.drawable.stars_5;
        }
        if (res != 0 && isCanSelect) {
            mEveryTag.setBackground(ContextCompat.getDrawable(getContext(), res));
        } else {
            mEveryTag.setBackground(null);
        }
        return this;
    }


    /**
     * Changing this does not redraw the tag; setWatchTag must be called afterwards for the change
     * to show.
     */
    public void setCanSelect(boolean canSelect) {
        isCanSelect = canSelect;
    }

    public boolean isCanSelect() {
        return isCanSelect;
    }

    /**
     * Only one callback is held: a new call replaces the old one, and null stops callbacks.
     */
    public void setSelectListener(XFunc1<Object> xFunc1) {
        this.xFunc1 = xFunc1;
    }
}
