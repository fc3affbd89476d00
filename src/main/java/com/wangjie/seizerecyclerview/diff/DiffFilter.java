/*
 * Adapts DiffUtil's position-based callback to two public lists, passing content comparison to a
 * typed hook.
 */
package com.wangjie.seizerecyclerview.diff;

import android.support.v7.util.DiffUtil;

import java.util.List;

public abstract class DiffFilter<T> extends DiffUtil.Callback {
    public List<T> listOld;
    public List<T> listNew;

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil then makes no per-item calls for that side.
        return listOld == null ? 0 : listOld.size();
    }

    @Override
    public int getNewListSize() {
        return listNew == null ? 0 : listNew.size();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsSame(listOld.get(oldItemPosition), listNew.get(newItemPosition));
    }

    public abstract boolean areContentsSame(T oldContent, T newContent);

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Returning true for every pair makes DiffUtil match items as identical, leaving only
        // content comparison.
        return true;
    }
}
