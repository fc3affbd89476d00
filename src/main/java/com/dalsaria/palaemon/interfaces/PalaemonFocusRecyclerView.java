package com.dalsaria.palaemon.interfaces;

import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;

/**
 * A palaemon grid: the container contract plus a listener for keys pressed on the grid's edge.
 */
public interface PalaemonFocusRecyclerView extends PalaemonFocusViewGroup {
    void setOnRecyclerViewPalaomenListener(PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener onRecyclerViewPalaomenListener);
}
