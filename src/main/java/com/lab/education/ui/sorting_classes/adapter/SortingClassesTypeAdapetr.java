/*
 * Adapter for the category list of SortingTypeInfo items. It stores the listener given at
 * construction, and SortingViewHolderOwner reads it through the getter to attach it to every
 * holder it creates.
 */
package com.lab.education.ui.sorting_classes.adapter;

import com.lab.education.dal.http.pojo.SortingTypeInfo;
import com.lab.education.ui.base.adapter.CommonMultiSeizeAdapter;
import com.lab.education.ui.base.holder.OnActionViewHolderListener;

public class SortingClassesTypeAdapetr extends CommonMultiSeizeAdapter<SortingTypeInfo> {
    OnActionViewHolderListener onActionViewHolderListener;

    public SortingClassesTypeAdapetr(OnActionViewHolderListener onActionViewHolderListener) {
        this.onActionViewHolderListener = onActionViewHolderListener;
    }

    public OnActionViewHolderListener getOnActionViewHolderListener() {
        return onActionViewHolderListener;
    }
}
