/*
 * View holder for one daily-course video item, backed by the list of the DailyCourseAdapter passed
 * in. Binding runs in two passes: onBindViewHolder sets the title and a default free state, and
 * onLazyBindViewHolders then sets the lock background, the free or paid type and the cover from
 * the adapter-wide watch flag. Each pass and the click handler read the item through a safe
 * lookup, so a position outside the list does nothing. A click on an unlocked item posts a
 * statistics tag and opens the full-screen player on the whole list; a locked item only shows a
 * toast.
 */
package com.lab.education.ui.daily_course.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.xfunc.compat.function.ConsumerCompat;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.lab.education.R;
import com.lab.education.bll.interactor.constants.DBAgentTagConstants;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.holder.CommonLazyViewHolder;
import com.lab.education.ui.daily_course.adapter.DailyCourseAdapter;
import com.lab.education.ui.daily_course.view.DetailVideoItemTagView;
import com.lab.education.ui.daily_course.vm.SourcelistBeanVm;
import com.lab.education.ui.video.VideoFullActivity;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;
import com.zenderex.tyrant.util.ToastUtils;
import com.wangjie.seizerecyclerview.SeizePosition;

public class DailyCourseViewHolder extends CommonLazyViewHolder {

    private DailyCourseAdapter seizeAdapter;

    public DailyCourseViewHolder(ViewGroup parent, DailyCourseAdapter seizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_daily_course, parent, false));
        this.seizeAdapter = seizeAdapter;
        // The position is read when the click happens, so it follows the holder's current binding
        // rather than the one at construction.
        itemView.setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // getSafe returns the null fallback for a position outside the list, which the
                // next check turns into a no-op.
                SourcelistBeanVm sourcelistBeanVm = CollectionUtil.getSafe(seizeAdapter.getList(), getSeizePosition().getSubSourcePosition(), null);
                if (sourcelistBeanVm == null) {
                    return;
                }
                // Only an ischeck of exactly "1" counts as unlocked; any other value, including
                // null, shows the "还未解锁" toast.
                if (TextUtils.equals(sourcelistBeanVm.getIscheck(), "1")) {
                    // The statistics tag combines the adapter's scheduled day with this item's
                    // resource id.
                    StatisticsEvent.post(DBAgentTagConstants.KEY_mrkt_id(seizeAdapter.getmTempData().getScheduled_day(), sourcelistBeanVm.getModel().getResourceid()));
                    // The full list plus this index is passed, so the player starts at this item
                    // and keeps its neighbours.
                    VideoFullActivity.startActivity(seizeAdapter.getList(), getSeizePosition().getSubSourcePosition());
                } else {
                    ToastUtils.showShort("还未解锁");
                }
            }
        }));
    }

    /**
     * First pass: it always marks the item FREE_COURSE and clears the playing icon; the lazy pass
     * may later change the free type.
     */
    @Override
    public void onBindViewHolder(CommonLazyViewHolder holder, SeizePosition seizePosition) {
        //更新布局
        OptionalCompat.ofNullable(CollectionUtil.getSafe(seizeAdapter.getList(), seizePosition.getSubSourcePosition(), null))
                .ifPresent(new ConsumerCompat<SourcelistBeanVm>() {
                    @Override
                    public void accept(SourcelistBeanVm model) {
                        //普通item
                        ((DetailVideoItemTagView) itemView).setTitle(model.getModel().getTitle());
                        ((DetailVideoItemTagView) itemView).setVideoFreeType(VideoResourceBeanVm.VideoFreeType.FREE_COURSE);
                        ((DetailVideoItemTagView) itemView).setVideoItemPlayingIcon(false);
                    }
                });
    }

    /**
     * Both passes cast itemView to DetailVideoItemTagView, so the inflated layout's root must be
     * that view type.
     */
    @Override
    public void onLazyBindViewHolders(CommonLazyViewHolder holder, SeizePosition seizePosition) {
        //更新数据
        OptionalCompat.ofNullable(CollectionUtil.getSafe(seizeAdapter.getList(), seizePosition.getSubSourcePosition(), null))
                .ifPresent(new ConsumerCompat<SourcelistBeanVm>() {
                    @Override
                    public void accept(SourcelistBeanVm model) {
                        // The flag belongs to the whole adapter: true gives FREE_COURSE with
                        // icon_lock_o and false gives PAID_COURSE with icon_lock_x, the same for
                        // every item.
                        if (seizeAdapter.isCanYouWatch()) {
                            ((DetailVideoItemTagView) itemView).setVideoFreeType(VideoResourceBeanVm.VideoFreeType.FREE_COURSE);
                            ((DetailVideoItemTagView) itemView).setLockBg(R.drawable.icon_lock_o);
                        } else {
                            ((DetailVideoItemTagView) itemView).setVideoFreeType(VideoResourceBeanVm.VideoFreeType.PAID_COURSE);
                            ((DetailVideoItemTagView) itemView).setLockBg(R.drawable.icon_lock_x);
                        }
                        ((DetailVideoItemTagView) itemView).setCover(model.getModel().getCoverpic());

                    }
                });
    }
}
