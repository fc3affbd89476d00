/*
 * Groups a flat item list into rows of spanColumn items, so each source position of this seize
 * adapter is one row. getSourceItemCount rounds the item count up to whole rows, and getItem
 * returns that row's slice of the list. A SparseArray of saved state is kept per adapter for
 * callers.
 */
package com.lab.education.ui.base.adapter;

import android.util.SparseArray;

import com.wangjie.seizerecyclerview.BaseSeizeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonGridSeizeAdapter<T> extends BaseSeizeAdapter {
    private List<T> list;

    private SparseArray<Object> saveState;

    private int spanColumn;


    /**
     * spanColumn must be positive because it divides the list size in getSourceItemCount, and zero
     * throws ArithmeticException there.
     */
    public CommonGridSeizeAdapter(int spanColumn) {
        list = new ArrayList<>();
        this.spanColumn = spanColumn;
        saveState = new SparseArray<>();
    }

    public CommonGridSeizeAdapter() {
        this(3);
    }

    public List<T> getList() {
        return list;
    }

    /**
     * A null list becomes a new empty list. Any other list is kept by reference, so the caller's
     * later changes show here.
     */
    public void setList(List<T> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    public void addList(T t) {
        list.add(t);
    }

    public void addAllList(List<T> list) {
        this.list.addAll(list);
    }

    public void addList(int index, List<T> list) {
        this.list.addAll(index, list);
    }

    public void addList(List<T> list) {
        this.list.addAll(list);
    }



    public void clear() {
        list.clear();
    }


    @Override
    public List<T> getItem(int position) {
        // The last row is cut at the list end: with 3 columns and 7 items, position 2 gives
        // subList(6, 7), a one-item view backed by the list.
        return list.subList(position * spanColumn, (position + 1) * spanColumn > list.size() ? list.size() : (position + 1) * spanColumn);
    }

    @Override
    public int getSourceItemCount() {
        // Rounds up: 7 items in 3 columns give 2 + 1 = 3 rows, and an empty list gives 0.
        return (list.size() / spanColumn) + (list.size() % spanColumn > 0 ? 1 : 0);
    }

    public int getSpanColumn() {
        return spanColumn;
    }

    public SparseArray<Object> getSaveState() {
        return saveState;
    }
}
