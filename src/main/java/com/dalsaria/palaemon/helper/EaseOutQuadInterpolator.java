package com.dalsaria.palaemon.helper;

import android.animation.TimeInterpolator;

/**
 * Quadratic ease-out: starts fast and slows to a stop, f(t) = t * (2 - t).
 */
public class EaseOutQuadInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return input * (2f - input);
    }
}
