/*
 * Callbacks a view holder raises for item clicks, selection, directional keys and menu requests.
 */
package com.lab.education.ui.base.holder;

import android.view.View;

public interface OnActionViewHolderListener {

    void onItemClick(View view, int position);

    void onSelect(View view, int position);

    void onKeyDown();

    void onKeyUp();

    void onKeyLeft();

    boolean onKeyRight(int position);

    void onItemMenu(int position);
}
