package com.wangjie.seizerecyclerview.attacher;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Seize adapter over a list of items of several view types. The item type function gives each
 * item's view type and the owner registered for that type creates its holders.
 */
public class MultiSeizeAdapter<T> extends BaseSeizeAdapter {
    private final SparseArray<ViewHolderOwner> viewHolderOwners = new SparseArray<>();
    private Func1R<T, Integer> getItemType;
    private List<T> list = new ArrayList<>();
    private RecyclerView recyclerView;

    public void setGetItemType(Func1R<T, Integer> getItemType) {
        this.getItemType = getItemType;
    }

    public void addSupportViewHolder(int viewType, ViewHolderOwner viewHolderOwner) {
        viewHolderOwners.put(viewType, viewHolderOwner);
    }

    /**
     * Whether a holder owner is registered for viewType.
     */
    public boolean hasViewType(int viewType) {
        return viewHolderOwners.indexOfKey(viewType) >= 0;
    }

    /**
     * The view type of item t; 0 when no item type function is set.
     */
    public int getSourceItemViewType(T t) {
        if (getItemType == null) {
            return 0;
        }
        Integer viewType = getItemType.call(t);
        return viewType == null ? 0 : viewType;
    }

    /**
     * Keeps the RecyclerView this adapter's list is shown in.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Keeps the given list (not a copy); null becomes an empty list.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public void addList(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getSourceItemCount() {
        return list.size();
    }

    @Override
    public int getSourcePositionViewType(int sourcePosition) {
        return getSourceItemViewType(getItem(sourcePosition));
    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        ViewHolderOwner owner = viewHolderOwners.get(viewType);
        if (owner == null) {
            throw new IllegalStateException("no ViewHolderOwner for view type " + viewType);
        }
        return owner.createViewHolder(parent);
    }
}
