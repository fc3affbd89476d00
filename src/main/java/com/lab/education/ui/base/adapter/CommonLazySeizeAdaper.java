/*
 * Lazy-binding recycler adapter adding nothing to BaseLazyRecyclerAdapter.
 */
package com.lab.education.ui.base.adapter;

import com.wangjie.seizerecyclerview.lazy.BaseLazyRecyclerAdapter;

public class CommonLazySeizeAdaper extends BaseLazyRecyclerAdapter {

}
