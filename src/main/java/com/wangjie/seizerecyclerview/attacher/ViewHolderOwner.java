package com.wangjie.seizerecyclerview.attacher;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseViewHolder;

/**
 * Creates the holders of one view type of a MultiSeizeAdapter.
 */
public abstract class ViewHolderOwner {
    protected Context context;

    public ViewHolderOwner(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder createViewHolder(ViewGroup parent);
}
