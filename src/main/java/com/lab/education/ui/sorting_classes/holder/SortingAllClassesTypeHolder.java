/*
 * View holder for the "all categories" entry of the category list, inflated from its own layout
 * and bound to a SortingTypeInfo title. Clicks and focus changes are both taken on the
 * allCategories text view. Clicks are reported with the holder's sub-source position. Focus gives
 * bold, opaque white text, and losing focus gives plain, translucent white text; binding applies
 * the same colour rule.
 */
package com.lab.education.ui.sorting_classes.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.lab.education.R;
import com.lab.education.control.view.FitMarqueeTextView;
import com.lab.education.dal.http.pojo.SortingTypeInfo;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.sorting_classes.adapter.SortingClassesTypeAdapetr;
import com.wangjie.seizerecyclerview.SeizePosition;

public class SortingAllClassesTypeHolder extends CommonViewHolder {

    private SortingClassesTypeAdapetr seizeAdapter;


    public SortingAllClassesTypeHolder(ViewGroup parent, SortingClassesTypeAdapetr seizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sorting_classes_all, parent, false));
        this.seizeAdapter = seizeAdapter;
        // Without a listener the click is dropped; the position is read at click time, so a
        // recycled holder reports its current item.
        getView(R.id.allCategories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionViewHolderListener != null) {
                    onActionViewHolderListener.onItemClick(v, getSeizePosition().getSubSourcePosition());
                }
            }
        });
        getView(R.id.allCategories).setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ((TextView) getView(R.id.allCategories)).getPaint().setFakeBoldText(hasFocus);
                // Changing the paint's fake-bold flag does not redraw the view, so it is
                // invalidated here.
                getView(R.id.allCategories).invalidate();
                ((TextView) getView(R.id.allCategories)).setTextColor(Color.parseColor(hasFocus ? "#FFFFFF" : "#99FFFFFF"));

            }
        });

    }

    @Override
    public void onBindViewHolder(CommonViewHolder model, SeizePosition seizePosition) {
        // A missing item leaves the title empty. The colour is recomputed from current focus
        // because a recycled view may still carry the other state.
        SortingTypeInfo sortingTypeInfo = CollectionUtil.getSafe(seizeAdapter.getList(), seizePosition.getSubSourcePosition(), null);
        String tag = sortingTypeInfo != null ? sortingTypeInfo.getTitle() : "";
        ((TextView) getView(R.id.allCategories)).setTextColor(Color.parseColor(getView(R.id.allCategories).isFocused() ? "#FFFFFF" : "#99FFFFFF"));
        ((FitMarqueeTextView) getView(R.id.allCategories)).setText(tag);
    }


}
