package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter made of seize adapters shown one after another. Each section keeps its own
 * view types; the types this adapter hands to the RecyclerView are numbered per (section, type).
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<SeizeAdapter<BaseViewHolder>> seizeAdapters = new ArrayList<>();

    /**
     * Key (section index, sub view type) -> view type given to the RecyclerView.
     */
    private final Map<Long, Integer> viewTypes = new HashMap<>();
    /**
     * View type given to the RecyclerView -> {section index, sub view type}.
     */
    private final List<int[]> viewTypeOwners = new ArrayList<>();

    public BaseRecyclerAdapter() {
    }

    @SafeVarargs
    public final void setSeizeAdapters(SeizeAdapter<BaseViewHolder>... seizeAdapters) {
        this.seizeAdapters.clear();
        viewTypes.clear();
        Collections.fill(viewTypeOwners, null);
        if (seizeAdapters != null) {
            for (SeizeAdapter<BaseViewHolder> seizeAdapter : seizeAdapters) {
                seizeAdapter.setParentAdapter(this);
                this.seizeAdapters.add(seizeAdapter);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Position in this adapter of the first item of the given section.
     */
    int getSeizeAdapterStart(SeizeAdapter<BaseViewHolder> seizeAdapter) {
        int start = 0;
        for (SeizeAdapter<BaseViewHolder> adapter : seizeAdapters) {
            if (adapter == seizeAdapter) {
                return start;
            }
            start += adapter.getItemCount();
        }
        throw new IllegalStateException("seize adapter is not part of this adapter");
    }

    /**
     * Maps a position of this adapter to its section and the positions inside it.
     */
    SeizePosition convertSeizePosition(int position) {
        int start = 0;
        for (int i = 0; i < seizeAdapters.size(); i++) {
            SeizeAdapter<BaseViewHolder> adapter = seizeAdapters.get(i);
            int count = adapter.getItemCount();
            if (position < start + count) {
                int subPosition = position - start;
                return new SeizePosition(i, subPosition, adapter.subPositionToSubSourcePosition(subPosition));
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " out of " + start);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SeizeAdapter<BaseViewHolder> adapter : seizeAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        SeizePosition seizePosition = convertSeizePosition(position);
        int index = seizePosition.getSeizeAdapterIndex();
        int subViewType = seizeAdapters.get(index).getItemViewType(seizePosition.getSubPosition());
        Long key = ((long) index << 32) | (subViewType & 0xFFFFFFFFL);
        Integer viewType = viewTypes.get(key);
        if (viewType == null) {
            viewType = viewTypeOwners.size();
            viewTypeOwners.add(new int[]{index, subViewType});
            viewTypes.put(key, viewType);
        }
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] owner = viewTypeOwners.get(viewType);
        return seizeAdapters.get(owner[0]).onCreateViewHolder(parent, owner[1]);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SeizePosition seizePosition = convertSeizePosition(position);
        holder.setSeizePosition(seizePosition);
        seizeAdapters.get(seizePosition.getSeizeAdapterIndex()).onBindViewHolder(holder, seizePosition);
    }
}
