package com.dalsaria.palaemon.interfaces;

import com.dalsaria.palaemon.entity.FocusedBgResource;

/**
 * A view that tells the focus painter how much to enlarge it and which frame to draw when focused.
 */
public interface PalaemonScaleView {
    float getOnFocusRatio();

    FocusedBgResource getOnFocusBgRes();
}
