/*
 * View holder for lazy binding: BaseLazyViewHolder's instant and lazy bind callbacks each go to an
 * abstract method that receives this holder, and subclasses fill in both. Child views are cached
 * by id. An optional action listener lets subclasses report clicks and key events.
 */
package com.lab.education.ui.base.holder;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.lazy.BaseLazyViewHolder;

public abstract class CommonLazyViewHolder extends BaseLazyViewHolder {

    protected OnActionViewHolderListener onActionViewHolderListener;

    private final SparseArray<View> mViews;

    public CommonLazyViewHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<>();
    }

    /**
     * Inflates against the parent so the root gets its layout params, but with attachToRoot false
     * because the recycler adds the view itself.
     */
    public CommonLazyViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * The first lookup of an id is cached in mViews. A missing id yields null, which the
     * SparseArray cannot tell from an absent entry, so it is searched again on the next call. The
     * cast is unchecked, so a wrong type fails in the caller with ClassCastException.
     */
    public <T extends View> T getView(int id) {
        View view = this.mViews.get(id);
        if (view == null) {
            if (itemView != null) {
                view = itemView.findViewById(id);
            }
            this.mViews.put(id, view);
        }
        return (T) view;
    }

    public void setOnActionViewHolderListener(OnActionViewHolderListener onActionViewHolderListener) {
        this.onActionViewHolderListener = onActionViewHolderListener;
    }


    @Override
    public void onInstantBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // Passes this holder, not the framework's argument, so subclasses always get the
        // CommonLazyViewHolder type.
        onBindViewHolder(this, seizePosition);
    }

    @Override
    public void onLazyBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        onLazyBindViewHolders(this, seizePosition);
    }

    public abstract void onBindViewHolder(CommonLazyViewHolder viewholder, SeizePosition position);

    public abstract void onLazyBindViewHolders(CommonLazyViewHolder viewholder, SeizePosition position);

}
