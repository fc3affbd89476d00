/*
 * Multi-type seize adapter that drops items whose view type has no registered holder before they
 * reach its list. It also offers a bounds-checked item lookup and a SparseArray for saved state.
 */
package com.lab.education.ui.base.adapter;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.Iterator;
import java.util.List;

public class CommonMultiSeizeAdapter<T> extends MultiSeizeAdapter<T> {

    private SparseArray<Object> saveState;

    public CommonMultiSeizeAdapter() {
        saveState = new SparseArray<>();
    }

    /**
     * Returns null instead of throwing when CollectionUtil rejects the position for the current
     * list.
     */
    @Nullable
    public T getItemSafe(int position){
        if (CollectionUtil.isValidatePosition(getList(), position)){
            return getItem(position);
        }else {
            return null;
        }
    }

    @Override
    public void addList(List<T> list) {
        removeUnsupportedType(list);
        super.addList(list);
    }

    @Override
    public void setList(List<T> list) {
        removeUnsupportedType(list);
        super.setList(list);
    }

    /**
     * Removes through the iterator, so the caller's own list is changed in place. An item stays
     * only if hasViewType accepts the type that getSourceItemViewType gives for it.
     */
    private void removeUnsupportedType(List<T> list){
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()){
            if (!hasViewType(getSourceItemViewType(iterator.next()))) {
                iterator.remove();
            }
        }
    }

    public SparseArray<Object> getSaveState() {
        return saveState;
    }
}
