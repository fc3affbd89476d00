/*
 * Supplies rows for this owner: each createViewHolder call inflates a new GrowthValueViewHolder
 * under the given parent.
 */
package com.lab.education.ui.daily_course.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class RowTaskViewHolderOwner extends ViewHolderOwner {
    public RowTaskViewHolderOwner(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new GrowthValueViewHolder(parent);
    }
}
