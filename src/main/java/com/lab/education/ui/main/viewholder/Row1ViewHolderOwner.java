/*
 * Creates the view holder for one template row, choosing the holder class from the int type given
 * at construction. It keeps the adapter, the location listener for type 5 and the two suppliers
 * for type 10, and passes each one only to the holder that takes it. OnFocusEdgeListener is the
 * interface each holder here implements for edge keys and key animations.
 */
package com.lab.education.ui.main.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.xfunc.func.XFunc0R;
import com.lab.education.ui.main.adapter.TemplateRowAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class Row1ViewHolderOwner extends ViewHolderOwner {
    private int type;
    private XFunc0R<VerticalGridView> xFunc0R;
    private TemplateRowAdapter templateRowAdapter;
    private Row5ViewHolder.ISelectItemLocation actionViewHolderListener;
    private XFunc0R<Boolean> xFunc0R1;

    public Row1ViewHolderOwner(Context context, TemplateRowAdapter templateRowAdapter, int type) {
        // Leaves the listener and both suppliers null, which suits types that take none of them.
        this(context, templateRowAdapter, type, null, null, null);
    }

    public Row1ViewHolderOwner(Context context, TemplateRowAdapter templateRowAdapter, int type,
                               Row5ViewHolder.ISelectItemLocation actionViewHolderListener, XFunc0R<VerticalGridView> xFunc0R, XFunc0R<Boolean> xFunc0R1) {
        super(context);
        this.type = type;
        this.xFunc0R1 = xFunc0R1;
        this.templateRowAdapter = templateRowAdapter;
        this.xFunc0R = xFunc0R;
        this.actionViewHolderListener = actionViewHolderListener;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {

        // Types 0, 1, 2, 3, 4, 5 and 10 map to their own holders; any other value, e.g. 7, falls
        // back to Row1ViewHolder like type 1.
        switch (type) {


            case 0:
                return new Row0ViewHolder(templateRowAdapter, parent);

            case 2:
                return new Row2ViewHolder(templateRowAdapter, parent);

            case 3:
                return new Row3ViewHolder(templateRowAdapter, parent);
            case 10:
                return new Row10ViewHolder(templateRowAdapter, parent, xFunc0R, xFunc0R1);
            case 1:
                return new Row1ViewHolder(templateRowAdapter, parent);
            case 4:
                return new Row4ViewHolder(templateRowAdapter, parent);
            case 5:
                return new Row5ViewHolder(templateRowAdapter, parent, actionViewHolderListener);

            default:
                return new Row1ViewHolder(templateRowAdapter, parent);
        }
    }

    public interface OnFocusEdgeListener {
        /**
         * In the holders shown, true means the key at the current focus is treated as an edge of
         * the row.
         */
        boolean onEdgeKeyEvent(int key, int keyAction);

        void doAnim(int keyCode);

    }
}
