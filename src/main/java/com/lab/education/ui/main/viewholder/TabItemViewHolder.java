/*
 * Holds one tab of TabItemAdapter: a title, an optional tag image, and a background that reflects
 * focus and selection. Binding sets the text and tag, then changeTextView restyles both the title
 * and the background. The focus listener reruns only the background step whenever focus moves.
 * Both steps compare the holder's position with the adapter's getSelectPosition(), so styles
 * change only when a bind, a focus change or a changeTextView call runs.
 */
package com.lab.education.ui.main.viewholder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.control.combined.GradientColorTextView;
import com.lab.education.control.view.FitImageView;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.main.adapter.TabItemAdapter;
import com.lab.education.ui.main.vm.MainTabVm;
import com.lab.education.util.ResUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.wangjie.seizerecyclerview.SeizePosition;

public class TabItemViewHolder extends CommonViewHolder {

    private TabItemAdapter mAdapter;

    public TabItemViewHolder(TabItemAdapter adapter, ViewGroup group) {
        super(LayoutInflater.from(group.getContext()).inflate(R.layout.adapter_tab_item, group, false));
        this.mAdapter = adapter;
        this.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeStateView(hasFocus, v);


            }
        });
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {

        // Appending "" turns a null title into the text "null".
        String title = ((MainTabVm) mAdapter.getList().get(seizePosition.getSubSourcePosition())).getModel().getTitle() + "";
        String tagPic = ((MainTabVm) mAdapter.getList().get(seizePosition.getSubSourcePosition())).getModel().getTagPic();
        ((TextView) holder.getView(R.id.title)).setText(title);
        // An empty or null tag URL clears the tag image, so no image is left from an earlier bind.
        if (!TextUtils.isEmpty(tagPic)) {
            ImageLoader.getInstance().loadImage(itemView.getContext(), ImageConfigImpl
                    .builder()
                    .imageView(((ImageView) holder.getView(R.id.tab_item_tag)))
                    .url(tagPic)
                    .build());
        } else {
            ((FitImageView) (FitImageView) holder.getView(R.id.tab_item_tag)).setImageDrawable(null);
        }


        // Restyling comes last, after the text and tag are in place.
        changeTextView();

    }

    /**
     * Title states are checked in order: focused beats selected, and selected beats default. For
     * example, the selected tab that also holds focus gets focus().
     */
    public void changeTextView() {
        // The background view is always set to unselected first, so its look comes only from the
        // drawable that changeStateView sets.
        getView(R.id.tab_item_bg).setSelected(false);
        if (itemView.isFocused()) {
            ((GradientColorTextView) getView(R.id.title)).focus();
        } else {
            if (getSeizePosition().getSubSourcePosition() == mAdapter.getSelectPosition()) {
                ((GradientColorTextView) getView(R.id.title)).select();
            } else {
                ((GradientColorTextView) getView(R.id.title)).defaults();
            }
        }
        changeStateView(itemView.isFocused(), itemView);
    }

    /**
     * A focused tab gets nav_menu_foc, an unfocused selected tab gets nav_menu_sel, and any other
     * tab gets no background drawable.
     */
    private void changeStateView(boolean hasFocus, View v) {
        if (hasFocus) {
            ResUtil.setDrawable(getView(R.id.tab_item_bg), ContextCompat.getDrawable(v.getContext(), R.drawable.nav_menu_foc));
        } else {
            if (getSeizePosition().getSubSourcePosition() == mAdapter.getSelectPosition()) {
                ResUtil.setDrawable(getView(R.id.tab_item_bg), ContextCompat.getDrawable(v.getContext(), R.drawable.nav_menu_sel));
            } else {
                ResUtil.setDrawable(getView(R.id.tab_item_bg), null);
            }
        }
    }

}
