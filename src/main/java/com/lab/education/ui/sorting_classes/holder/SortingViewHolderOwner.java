/*
 * Supplies holders for the category list: view type 0 yields the all-categories holder and any
 * other type the ordinary category holder. Both kinds share one adapter and receive the adapter's
 * listener, so clicks from either reach the same handler.
 */
package com.lab.education.ui.sorting_classes.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.sorting_classes.adapter.SortingClassesTypeAdapetr;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class SortingViewHolderOwner extends ViewHolderOwner {
    private SortingClassesTypeAdapetr seizeAdapter;
    private int viewType;

    public SortingViewHolderOwner(Context context, int viewType, SortingClassesTypeAdapetr seizeAdapter) {
        super(context);
        this.seizeAdapter = seizeAdapter;
        this.viewType = viewType;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        CommonViewHolder commonViewHolder = null;
        if (viewType == 0) {
            commonViewHolder = new SortingAllClassesTypeHolder(parent, seizeAdapter);
        } else {
            commonViewHolder = new SortingClassesTypeHolder(parent, seizeAdapter);
        }
        // Attached after construction; the holders only check for it when clicked, so a null
        // listener simply drops clicks.
        commonViewHolder.setOnActionViewHolderListener(seizeAdapter.getOnActionViewHolderListener());
        return commonViewHolder;
    }
}
