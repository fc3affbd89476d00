/*
 * Static factories that build a BaseRecyclerAdapter and register the given seize adapters on it.
 */
package com.lab.education.ui.base.adapter;

import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizeAdapter;

public class CommonRecyclerAdapter extends BaseRecyclerAdapter {

    public static CommonRecyclerAdapter single(SeizeAdapter itemAdapter){
        CommonRecyclerAdapter adapter = new CommonRecyclerAdapter();
        adapter.setSeizeAdapters(itemAdapter);
        return adapter;
    }

    /**
     * The varargs overload passes the whole array to setSeizeAdapters, so several seize adapters
     * are set in one call.
     */
    public static CommonRecyclerAdapter single(SeizeAdapter<BaseViewHolder>... ViewHolders) {
        CommonRecyclerAdapter adapter = new CommonRecyclerAdapter();
        adapter.setSeizeAdapters(ViewHolders);
        return adapter;
    }

}
