/*
 * Factory-built multi-type adapter for template rows that picks a row's holder owner by
 * RowVm.getViewType(). Types 0 to 4 get a plain Row1ViewHolderOwner. Type 5 also gets a callback
 * that scrolls the list to another row named by a theme. Type 10 gets a supplier of the outer
 * recycler view and the isScroll flag. Row view types outside 0–5 and 10 have no registered owner
 * here.
 */
package com.lab.education.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.xfunc.func.XFunc0R;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.http.pojo.RowInfo;
import com.lab.education.ui.base.adapter.CommonMultiSeizeAdapter;
import com.lab.education.ui.main.viewholder.Row1ViewHolderOwner;
import com.lab.education.ui.main.viewholder.Row5ViewHolder;
import com.lab.education.ui.main.vm.RowVm;

import java.util.List;

public class TemplateRowAdapter extends CommonMultiSeizeAdapter<RowVm> {

    private int orientation;

    public static TemplateRowAdapter newInstance(Context context, FitVerticalRecyclerView recyclerView, XFunc0R<Boolean> isScroll) {
        TemplateRowAdapter adapter = new TemplateRowAdapter();
        // The item type is read from each RowVm, so a row's view type must match one of the keys
        // registered below.
        adapter.setGetItemType(t -> t.getViewType());
        adapter.addSupportViewHolder(0, new Row1ViewHolderOwner(context, adapter, 0));
        adapter.addSupportViewHolder(1, new Row1ViewHolderOwner(context, adapter, 1));
        adapter.addSupportViewHolder(2, new Row1ViewHolderOwner(context, adapter, 2));
        adapter.addSupportViewHolder(3, new Row1ViewHolderOwner(context, adapter, 3));
        adapter.addSupportViewHolder(4, new Row1ViewHolderOwner(context, adapter, 4));
        // The type 5 callback maps a tapped theme to a jump target. It reads the theme's
        // jumprowtitle from the row's RowInfo, then finds the first row whose rowtitle equals it.
        adapter.addSupportViewHolder(5, new Row1ViewHolderOwner(context, adapter, 5, new Row5ViewHolder.ISelectItemLocation() {
            @Override
            public void select(int rowPosition, int themePosition) {
                try {
                    List<RowVm> rowVms = adapter.getList();
                    // The model is cast to RowInfo, and both list lookups can throw. Any such
                    // failure lands in the catch below and the tap does nothing.
                    String rowTitle = ((RowInfo) rowVms.get(rowPosition).getModel())
                            .getThemelist().get(themePosition).getJumprowtitle();
                    // With no jump title configured there is no target row, so nothing scrolls.
                    if (TextUtils.isEmpty(rowTitle))
                        return;
                    // -1 marks "no row with that title", which skips the scroll.
                    int position = -1;
                    for (RowVm rowVm : rowVms) {
                        if (TextUtils.equals(rowVm.getModel().getRowtitle(), rowTitle)) {
                            position = rowVms.indexOf(rowVm);
                            break;
                        }
                    }
                    if (position != -1) {
                        // Scrolls to the matched index plus one. A match at list index 2 scrolls
                        // the recycler to position 3.
                        recyclerView.smoothScrollToPosition(position + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null, null));

        // Type 10 gets the recycler lazily through a supplier, together with the caller's isScroll
        // check; it gets no select callback.
        adapter.addSupportViewHolder(10,
                new Row1ViewHolderOwner(context, adapter, 10, null,
                        new XFunc0R<VerticalGridView>() {
                            @Override
                            public VerticalGridView call() {
                                return recyclerView;
                            }
                        }, isScroll)
        );

        return adapter;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
