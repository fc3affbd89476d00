package com.lab.education.ui.base.adapter;

import com.wangjie.seizerecyclerview.BaseSeizeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Seize adapter over a flat list, one adapter position per item.
 */
public abstract class CommonSeizeAdapter<T> extends BaseSeizeAdapter {
    private List<T> list;

    public CommonSeizeAdapter() {
        list = new ArrayList<>();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Null becomes an empty list; otherwise the given list is kept, not copied.
     */
    public void setList(List<T> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    /**
     * Appends the items of another page; the caller notifies the view.
     */
    public void addAllList(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
    }

    /**
     * Removes the item at index from the list; the caller notifies the view.
     */
    public void removed(int index) {
        list.remove(index);
    }

    /**
     * Empties the list; the caller notifies the view.
     */
    public void removedAll() {
        list.clear();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getSourceItemCount() {
        return list.size();
    }
}
