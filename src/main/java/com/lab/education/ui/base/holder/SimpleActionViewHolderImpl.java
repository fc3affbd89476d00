/*
 * Gives every OnActionViewHolderListener callback an empty body, so users override only the ones
 * they need.
 */
package com.lab.education.ui.base.holder;

import android.view.View;

public class SimpleActionViewHolderImpl implements OnActionViewHolderListener {

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onSelect(View view, int position) {

    }

    @Override
    public void onKeyDown() {

    }

    @Override
    public void onKeyUp() {

    }

    @Override
    public void onKeyLeft() {

    }

    @Override
    public boolean onKeyRight(int position) {
        // Returns false unless a subclass overrides it.
        return false;
    }

    @Override
    public void onItemMenu(int position) {

    }
}
