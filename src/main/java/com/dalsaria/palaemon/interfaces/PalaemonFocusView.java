package com.dalsaria.palaemon.interfaces;

/**
 * A single focusable palaemon view: the container contract plus a key listener that runs first.
 */
public interface PalaemonFocusView extends PalaemonFocusViewGroup {
    void setOnPalaemonKeyListener(PalaemonKeyListener onPalaemonKeyListener);
}
