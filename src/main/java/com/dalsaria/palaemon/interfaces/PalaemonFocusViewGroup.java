package com.dalsaria.palaemon.interfaces;

import android.view.View;

import com.dalsaria.palaemon.entity.FocusedBgResource;

/**
 * D-pad focus targets (by id or by view) and focus zoom settings of a palaemon container.
 * left/up/right/down move focus to the target of that side and return false when none is set.
 */
public interface PalaemonFocusViewGroup extends PalaemonScaleView {
    void requestPalaemonFocus();

    boolean left();

    boolean up();

    boolean right();

    boolean down();

    void setFocusLeftId(int focusLeftId);

    void setFocusLeftView(View focusLeftView);

    void setFocusRightId(int focusRightId);

    void setFocusRightView(View focusRightView);

    void setFocusUpId(int focusUpId);

    void setFocusUpView(View focusUpView);

    void setFocusDownId(int focusDownId);

    void setFocusDownView(View focusDownView);

    void setOnPalaemonFocusListener(PalaemonFocusListener onPalaemonFocusListener);

    void setOnFocusRatio(float onFocusRatio);

    @Override
    float getOnFocusRatio();

    void setOnFocusBgRes(FocusedBgResource onFocusBgRes);

    @Override
    FocusedBgResource getOnFocusBgRes();
}
