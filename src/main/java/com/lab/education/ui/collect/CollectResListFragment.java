/*
 * Shows the user's collected resources as a five-column grid under a hint line, and lets the user
 * delete one item or all of them. loadData asks the injected presenter for the list, and the
 * presenter answers through onRequestAudioResourceList and the two onRequestDeleteCollect
 * callbacks, which update the adapter and switch to the empty page once nothing is left. onKeyDown
 * turns Menu into delete mode and Back into leaving the dialog, then delete mode, while item
 * clicks open the delete dialog. A bus subscription reloads the list on every collect event, and
 * the status-page overrides hide the hint line on empty and error pages.
 */
package com.lab.education.ui.collect;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.bll.rxevents.ResourceCollectEvent;
import com.lab.education.control.combined.status.LayoutEmptyCollectImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.combined.status.LayoutLoadingImpl;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.ui.base.BusinessBaseFragment;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.holder.SimpleActionViewHolderImpl;
import com.lab.education.ui.collect.adapter.CollectResourceSeizeAdapter;
import com.lab.education.ui.collect.dialog.DeleteCollectDialog;
import com.lab.education.ui.collect.interfaces.IKeyDown;
import com.lab.education.ui.collect.interfaces.IScrolleState;
import com.lab.education.ui.collect.vm.AudioResourceBeanVm;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.callback.SuccessCallback;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.gamma.core.Transport;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's viewer, as a host key handler through onKeyDown, and as an XFunc0 whose
 * call() moves focus to whatever the current status page offers.
 */
public class CollectResListFragment extends BusinessBaseFragment implements CollectContract.ICollectViewer, XFunc0, IKeyDown {
    public static final String TYPE = "type";

    /**
     * Package-private so the members injector can assign it; it is filled in inject(), and every
     * presenter call below assumes that has happened.
     */
    @Inject
    CollectContract.ICollectPresenter collectPresenter;

    private FitVerticalRecyclerView recyclerView;
    private TextView subtitleTv;
    private CollectResourceSeizeAdapter seizeAdapter;

    /**
     * True while either delete dialog is on screen; operateCollect checks it so a second click
     * cannot stack another dialog.
     */
    private boolean mOperateDialog;

    private RxBusSubscription<ResourceCollectEvent> collectEventRxBusSubscription;
    private IScrolleState iScrolleState;

    /**
     * Starts at the hint line's Y position and then adds every vertical scroll delta, so it tracks
     * how far the grid has moved.
     */
    private int mRollingHeight = 0;

    public static CollectResListFragment newInstance() {
        return new CollectResListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The reload listener maps the state being retried: on the empty-collection page it opens
        // MainActivity, and on the error page it requests the list again.
        View view = inflater.inflate(R.layout.activity_collect_list, null);
        return initPageState(view, new Gamma.Builder().addCallback(new LayoutEmptyCollectImpl()).addCallback(new LayoutErrorImpl()).addCallback(new LayoutLoadingImpl()).build(),
                new GammaCallback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        Class<? extends GammaCallback> callback = getPageState().loadServer(view).getCurrentCallback();
                        if (callback.equals(LayoutEmptyCollectImpl.class)) {
                            MainActivity.startActivity(getContext(), null);
                        } else if (callback.equals(LayoutErrorImpl.class)) {
                            loadData();
                        }
                    }
                }).getLoadLayout();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        subtitleTv = view.findViewById(R.id.activity_collect_list_subtitle_tv);
        // Colours characters 1 to 4 white; for a hint such as 按「菜单」键… that is the bracketed key
        // name 「菜单」.
        SpannableString spannableString = new SpannableString(subtitleTv.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleTv.setText(spannableString);

        recyclerView = view.findViewById(R.id.activity_collect_list_recycler_view);

        recyclerView.setFocusUpId(R.id.activity_collect_main_recycler);
        // Positions 0 to 4 form the first row, so the hint line is visible only while the
        // selection is in the top row.
        recyclerView.setNumColumns(5);
        recyclerView.setBottomSpace(40);
        recyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                subtitleTv.setVisibility(position < 5 ? View.VISIBLE : View.GONE);
            }
        });

        seizeAdapter = new CollectResourceSeizeAdapter(new SimpleActionViewHolderImpl() {
            @Override
            public void onItemClick(View v, int position) {
                operateCollect(position);
            }
        });

        // The adapter reports delete-mode changes here, and the hint swaps between how to leave
        // delete mode and how to enter it, re-applying the same 1–5 white span each time.
        seizeAdapter.setModeListener(new XFunc1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    subtitleTv.setText("按「返回」键退出删选模式");

                    SpannableString spannableString = new SpannableString(subtitleTv.getText());
                    spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleTv.setText(spannableString);
                } else {
                    subtitleTv.setText("按「菜单」键删除我的收藏");

                    SpannableString spannableString = new SpannableString(subtitleTv.getText());
                    spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleTv.setText(spannableString);
                }
            }
        });
        recyclerView.setAdapter(CommonRecyclerAdapter.single(seizeAdapter));

        // In touch mode a plain five-span grid manager is set, matching the five columns used for
        // key navigation.
        if (recyclerView.isInTouchMode()) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }

        setListener();

        loadData();

    }

    /**
     * The dialog is built once and reused; its single-delete action reads
     * mOperatAudioResourceBeanVm when the button fires, so assigning that field before each show
     * makes a reused dialog act on the newly clicked item.
     */
    private synchronized void operateCollect(int position) {
        if (mOperateDialog) {
            return;
        }

        mOperatAudioResourceBeanVm = seizeAdapter.getItem(position);
        if (deleteCollectDialog == null) {
            deleteCollectDialog = new DeleteCollectDialog(getContext(), "删除收藏", "单个删除", "全部删除",
                    () -> {
                        collectPresenter.requestDelectResourceCollect(mOperatAudioResourceBeanVm.getCourseId(),
                                mOperatAudioResourceBeanVm.getModel().getResourceid());
                        return true;
                    },
                    () -> {
                        // Clearing everything goes through a second confirmation dialog whose
                        // first action only closes it; its last callback reopens the first dialog.
                        DeleteCollectDialog dialog = new DeleteCollectDialog(getContext(), "确定要清空全部收藏吗？", "再想想", "确定清空",
                                () -> {
                                    return true;
                                },
                                () -> {
                                    collectPresenter.requestDelectAllResourceCollect();
                                    return true;
                                }, () -> {
                            deleteCollectDialog.show();
                        });
                        dialog.setOnShowListener(dialog1 -> mOperateDialog = true);
                        dialog.setOnDismissListener(dialog2 -> mOperateDialog = false);
                        dialog.show();
                        return true;
                    },
                    () -> {
                        // Leaving the first dialog this way also drops the adapter out of delete
                        // mode and redraws every cell.
                        seizeAdapter.setDeleteMode(false);
                        seizeAdapter.notifyDataSetChanged();
                    });
        }
        // Listeners are set on each call, so mOperateDialog follows the shown state of whichever
        // dialog is currently open.
        deleteCollectDialog.setOnDismissListener(dialog -> {
            mOperateDialog = false;
        });
        deleteCollectDialog.setOnShowListener(dialog -> {
            mOperateDialog = true;
        });
        deleteCollectDialog.show();
    }

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    private void loadData() {
        collectPresenter.requestResourceCollectList();
    }


    @Override
    public void onRequestAudioResourceList(List<AudioResourceBeanVm> archiveList) {
        // Replaces the whole list, so a reload after a collect event redraws every cell rather
        // than merging changes.
        seizeAdapter.setList(archiveList);
        seizeAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        // 订阅收藏的rxbus,
        if (collectEventRxBusSubscription != null) {
            RxBus2.get().unregister(ResourceCollectEvent.class, collectEventRxBusSubscription);
        }
        collectEventRxBusSubscription = RxBus2.get().register(ResourceCollectEvent.class);
        // Every collect event reloads the whole list on the main thread; an earlier subscription
        // is released when the view is recreated, and the last one in onDestroy.
        collectEventRxBusSubscription
                .getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collectEventRxBusSubscription.new RestrictedSubscriber<ResourceCollectEvent>() {
                    @Override
                    public void onNextCompat(ResourceCollectEvent resourceCollectEvent) {
                        loadData();
                    }
                });
        // Left, right and down presses that reach this listener shake the selected cell and are
        // consumed; any other key, or no visible holder, returns false so normal handling
        // continues.
        recyclerView.setOnRecyclerViewPalaomenListener(keyCode -> {
            if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode)) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(recyclerView.getSelectedPosition());
                if (viewHolder != null) {
                    CurrentAnimUtil.viewHorizontalJitter(viewHolder.itemView);
                    return true;
                }
            }
            if (AppKeyCodeUtil.isDown(keyCode)) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(recyclerView.getSelectedPosition());
                if (viewHolder != null) {
                    CurrentAnimUtil.viewVerticalJitter(viewHolder.itemView);
                    return true;
                }
            }
            return false;
        });


        mRollingHeight = (int) subtitleTv.getY();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (iScrolleState != null)
                    iScrolleState.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so after scrolling down 120 px from a start
                // of 80 the value is 200 and modifyHeight receives -200.
                mRollingHeight += dy;
                modifyHeight(-mRollingHeight);
            }
        });
    }

    private void modifyHeight(float mRollingHeight) {
    }

    @Override
    public void onDestroy() {
        // Releases the bus subscription taken in setListener so no events reach this fragment
        // after it is destroyed.
        RxBus2.get().unregister(ResourceCollectEvent.class, collectEventRxBusSubscription);
        super.onDestroy();
    }

    @Override
    public void onRequestDeleteCollect(String courseId, Boolean isSuccess) {
        if (!isSuccess) {
            showToast("删除失败!");
            return;
        }

        // An empty courseId stands for the clear-all result: the size is read before removedAll so
        // the removal notice covers every former row.
        if (TextUtils.isEmpty(courseId)) {
            int curent = seizeAdapter.getList().size();
            seizeAdapter.removedAll();
            seizeAdapter.notifyItemRangeRemoved(0, curent);
        }

        // Whatever path was taken, an empty list switches to the empty-collection page.
        if (seizeAdapter.getList().size() == 0) {
            showEmptyPage();
        }
    }


    /**
     * The item the delete dialog acts on, set in operateCollect just before the dialog is shown.
     */
    private AudioResourceBeanVm mOperatAudioResourceBeanVm;

    @Override
    public void onRequestDeleteCollect(String courseId, String recourseId, Boolean isSuccess) {
        if (!isSuccess) {
            showToast("删除失败!");
            return;
        }
        // A non-empty courseId means a single deletion: the row matching both the course id and
        // the resource id is removed.
        if (!TextUtils.isEmpty(courseId)) {
            List<AudioResourceBeanVm> list = seizeAdapter.getList();

            for (AudioResourceBeanVm audioResourceBeanVm : list) {
                if (TextUtils.equals(audioResourceBeanVm.getCourseId(), courseId) &&
                        TextUtils.equals(audioResourceBeanVm.getModel().getResourceid(), recourseId)) {
                    // After removal the row at this index is refreshed, or the new last row if the
                    // removed one was last; with 3 rows, deleting index 2 leaves size 2, so 2 > 1
                    // and row 1 is refreshed.
                    int indexof = list.indexOf(audioResourceBeanVm);

                    seizeAdapter.removed(indexof);
                    seizeAdapter.notifyItemRemoved(indexof);
                    if (indexof > list.size() - 1) {
                        seizeAdapter.notifyItemChanged(list.size() - 1);
                    } else {
                        seizeAdapter.notifyItemChanged(indexof);
                    }
                    // Stops at the first match, so one call removes at most one row.
                    break;
                }
            }

        } else {
            int curent = seizeAdapter.getList().size();
            // A clear-all also ends delete mode, since there is nothing left to select.
            seizeAdapter.setDeleteMode(false);
            seizeAdapter.removedAll();
            seizeAdapter.notifyItemRangeRemoved(0, curent);
        }


        if (seizeAdapter.getList().size() == 0) {
            showPage(LayoutEmptyCollectImpl.class);
        }
    }

    /**
     * Created lazily by operateCollect; null until the first item click.
     */
    private DeleteCollectDialog deleteCollectDialog;

    @Override
    public boolean onKeyDown(int keyCode) {

        // 判断是否删除模式
        if (AppKeyCodeUtil.isMenu(keyCode)) {
            // With no items, Menu is not consumed, so the host can handle it; while already in
            // delete mode it is consumed without change.
            if (seizeAdapter.getList().size() == 0) {

                return false;
            }


            if (seizeAdapter.isDeleteMode()) {
                return true;
            }
            seizeAdapter.setDeleteMode(true);
            seizeAdapter.notifyDataSetChanged();
            return true;
        }
        // Back first closes an open delete dialog, then leaves delete mode; only when neither
        // applies does it return false to the host.
        if (AppKeyCodeUtil.isBack(keyCode)) {
            if (deleteCollectDialog != null && deleteCollectDialog.isShowing()) {
                deleteCollectDialog.dismiss();
                return true;
            }
            if (seizeAdapter.isDeleteMode()) {
                seizeAdapter.setDeleteMode(false);
                seizeAdapter.notifyDataSetChanged();
                return true;
            }
        }


        return false;
    }

    @Override
    public void showErrorPage() {
        // Both the page state and the root view must exist before the error layout is shown; the
        // transport clears its background and sets the image's bottom margin to 70.
        if (getPageState() != null && view != null) {
            getPageState().showError(view);
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    View errorBg = (View) view.findViewById(R.id.layout_error_bg);
                    errorBg.setBackground(null);// 背景

                    FitImageView fitImageView = (FitImageView) view.findViewById(R.id.image);
                    fitImageView.setGonMarginBottom(70);

                }
            });
        }
        // The hint line is hidden even when the error page could not be shown.
        subtitleTv.setVisibility(View.GONE);

    }

    @Override
    public void showEmptyPage() {
        if (getPageState() != null && view != null) {
            // Same adjustments as the error page, applied to the empty-collection layout and its
            // R.id.aaaaaaa view.
            getPageState().showPage(view, LayoutEmptyCollectImpl.class);
            getPageState().loadServer(view).setCallBack(LayoutEmptyCollectImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    View errorBg = (View) view.findViewById(R.id.aaaaaaa);
                    FitImageView fitImageView = (FitImageView) view.findViewById(R.id.image);
                    fitImageView.setGonMarginBottom(70);

                    errorBg.setBackground(null);// 背景
                }
            });
        }
        subtitleTv.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessPage() {
        super.showSuccessPage();
        // The hint line returns only with the content page, since the empty and error paths hide
        // it.
        subtitleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPage(Class<? extends GammaCallback> status) {
        super.showPage(status);
        // After the base class switches page, the empty and error layouts get their backgrounds
        // cleared and the hint line is hidden; other states leave it as it was.
        if (status.equals(LayoutEmptyCollectImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyCollectImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    view.findViewById(R.id.aaaaaaa).setBackground(null);
                }
            });
            subtitleTv.setVisibility(View.GONE);
        } else if (status.equals(LayoutErrorImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    View errorBg = (View) view.findViewById(R.id.layout_error_bg);
                    errorBg.setBackground(null);// 背景

                }
            });
            subtitleTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void call() {


        // Gives focus to the grid on the content page, or to the exit view of the empty or error
        // layout.
        if (getPageState().loadServer(view).getCurrentCallback().equals(SuccessCallback.class)) {
            recyclerView.requestFocus();
        } else if (getPageState().loadServer(view).getCurrentCallback().equals(LayoutEmptyCollectImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyCollectImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    View viewById = view.findViewById(R.id.layout_empty_exit);
                    viewById.requestFocus();
                    viewById.requestFocusFromTouch();
                }
            });

        } else if (getPageState().loadServer(view).getCurrentCallback().equals(LayoutErrorImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    view.findViewById(R.id.layout_error_exit_exit).requestFocus();
                }
            });
        }
    }


    /**
     * The given listener receives every onScrolled event from the grid; null stops the forwarding.
     */
    public void setScrolleState(IScrolleState iScrolleState) {
        this.iScrolleState = iScrolleState;
    }
}
