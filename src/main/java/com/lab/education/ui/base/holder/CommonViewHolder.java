/*
 * Base holder for eagerly bound rows: the framework's bind call is final and forwards to an
 * abstract bind that receives this holder. Subclasses fill views through cached id lookups and the
 * text, image and visibility helpers. An optional action listener is kept for subclasses to report
 * item events.
 */
package com.lab.education.ui.base.holder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public abstract class CommonViewHolder extends BaseViewHolder {

    private final SparseArray<View> mViews;
    protected OnActionViewHolderListener onActionViewHolderListener;

    public CommonViewHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<>();
    }

    public CommonViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * Final so subclasses cannot override the framework entry point and skip the typed abstract
     * bind.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder viewholder, SeizePosition position) {
        onBindViewHolder(this, position);
    }


    /**
     * Caches each found view by id. A missing id gives null and is looked up again next time. The
     * unchecked cast moves a type mismatch to the caller.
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


    public abstract void onBindViewHolder(CommonViewHolder viewholder, SeizePosition position);


    /**
     * The id must name a TextView, otherwise the cast throws ClassCastException.
     */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * Sets the drawable as the view's background, not its image source, so it stretches to the
     * bounds rather than following scaleType.
     */
    public void setImageViewByResDrawable(int id, int resId) {
        ViewCompat.setBackground((ImageView) getView(id), ContextCompat.getDrawable(itemView.getContext(), resId));
    }

    /**
     * False gives GONE, not INVISIBLE, so the hidden view also frees its layout space.
     */
    public void setVisibility(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
