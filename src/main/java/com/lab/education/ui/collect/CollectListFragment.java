/*
 * Shows one kind of favourites as a five-column TV grid: type "1" is video and "2" is playlist,
 * read from the fragment arguments. It asks the injected presenter for the list and renders the
 * results the presenter calls back with. A Gamma page state switches between the grid and the
 * empty, error and loading layouts, and each state also shows or hides the key-hint subtitle. The
 * menu key puts the adapter into delete mode, and an item click opens a reused dialog that deletes
 * one or all favourites; the delete result then removes items or shows the empty page. RxBus
 * collect events for the current type reload the list.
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
import com.lab.education.bll.rxevents.AudioCollectEvent;
import com.lab.education.bll.rxevents.VideoCollectEvent;
import com.lab.education.control.combined.status.LayoutEmptyCollectImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.combined.status.LayoutLoadingImpl;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.BusinessBaseFragment;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.holder.SimpleActionViewHolderImpl;
import com.lab.education.ui.collect.adapter.CollectSeizeAdapter;
import com.lab.education.ui.collect.dialog.DeleteCollectDialog;
import com.lab.education.ui.collect.interfaces.IKeyDown;
import com.lab.education.ui.collect.interfaces.IScrolleState;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.ResUtil;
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

public class CollectListFragment extends BusinessBaseFragment implements CollectContract.ICollectViewer, XFunc0, IKeyDown {

    /**
     * Argument key for the favourites type; newInstance writes it and initData reads it.
     */
    public  static final String TYPE ="type";  //传进来的类型


    /**
     * Filled by inject() through the viewer component; every list and delete request goes through
     * it.
     */
    @Inject
    CollectContract.ICollectPresenter collectPresenter;

    private FitVerticalRecyclerView recyclerView;

    private TextView subtitleTv;

    /**
     * Holds the displayed CourseInfo list and the delete-mode flag that the subtitle text and key
     * handling follow.
     */
    private CollectSeizeAdapter seizeAdapter;

    /**
     * Type code from the arguments: "1" selects the video requests and "2" the audio (playlist)
     * requests; any other value makes loadData and setListener send nothing.
     */
    private String mOperatingType;

    /**
     * Built on the first item click and reused afterwards; its callbacks read mOperatingType and
     * mOperatCollectInfo when they run, so the most recently clicked item is the one deleted.
     */
    private DeleteCollectDialog deleteCollectDialog;

    /**
     * True while either delete dialog is showing, kept by their show and dismiss listeners;
     * operateCollect returns early while it is set.
     */
    private boolean mOperateDialog;

    /**
     * The item last clicked, which is the target of a single delete.
     */
    private CourseInfo mOperatCollectInfo;



    /**
     * Kept so setListener and onDestroy can unregister the current subscription from RxBus2.
     */
    private RxBusSubscription<VideoCollectEvent> collectEventRxBusSubscription;
    private RxBusSubscription<AudioCollectEvent> audioCollectEventRxBusSubscription;

    /**
     * 列表滚动时的回调
     */
    private IScrolleState iScrolleState;








    /**
     * Wraps the inflated layout in a Gamma page state holding the empty, error and loading
     * layouts, and returns that wrapper as the fragment's root so later page switches happen
     * inside it. On reload, the empty state opens MainActivity, the error state re-runs loadData,
     * and any other state does nothing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collect_list, null);
        Gamma build = new Gamma.Builder().addCallback(new LayoutEmptyCollectImpl()).addCallback(new
                LayoutErrorImpl()).addCallback(new LayoutLoadingImpl()).build();
        return initPageState(view, build, new GammaCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                Class<? extends GammaCallback> currentCallback = getPageState().loadServer(view)
                        .getCurrentCallback();
                if (currentCallback.equals(LayoutEmptyCollectImpl.class)) {
                    MainActivity.startActivity(getContext(),null);
                } else if (currentCallback.equals(LayoutErrorImpl.class)) {
                    loadData();
                }
            }
        }).getLoadLayout();
    }


    /**
     * Creates the fragment with the type code stored in its arguments; use this rather than the
     * constructor so initData finds the type.
     */
    public static CollectListFragment newInstance(String type) {

        CollectListFragment collectListFragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE,type);
        collectListFragment.setArguments(bundle);
        return collectListFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        subtitleTv = view.findViewById(R.id.activity_collect_list_subtitle_tv);
        SpannableString spannableString = new SpannableString(subtitleTv.getText());
        // Colours characters 1 to 4 white, since the end index 5 is excluded; for the hint
        // "按「菜单」键删除我的收藏" that covers "「菜单」".
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 1, 5, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleTv.setText(spannableString);
        recyclerView = view.findViewById(R.id.activity_collect_list_recycler_view);

        recyclerView.setFocusUpId(R.id.activity_collect_main_recycler);
        recyclerView.setNumColumns(5);
        recyclerView.setBottomSpace(40);

        recyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Positions 0 to 4 form the first row of the five-column grid, so the hint is
                // visible only while a first-row item is selected; selecting position 7 hides it.
                int visibility = position < 5 ? View.VISIBLE : View.GONE;
                subtitleTv.setVisibility(visibility);
            }
        });
        seizeAdapter = new CollectSeizeAdapter(new SimpleActionViewHolderImpl() {
            @Override
            public void onItemClick(View view, int position) {
                // Any item click opens the delete dialog for that item.
                operateCollect(position);
            }
        });

        // The adapter reports delete-mode changes here; the hint switches between how to leave
        // delete mode (back) and how to enter it (menu), with the same 1 to 5 span highlighting
        // the key name.
        seizeAdapter.setModeListener(new XFunc1<Boolean>() {
            @Override
            public void call(Boolean isDeleteModel) {
                if (isDeleteModel) {
                    subtitleTv.setText("按「" + "返回" + "」键退出删选模式");
                    SpannableString spannableString = new SpannableString(subtitleTv.getText());
                    spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 1, 5, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleTv.setText(spannableString);
                } else {
                    subtitleTv.setText("按「" + "菜单" + "」键删除我的收藏");
                    SpannableString spannableString = new SpannableString(subtitleTv.getText());
                    spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 1, 5, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleTv.setText(spannableString);
                }
            }
        });
        recyclerView.setAdapter(CommonRecyclerAdapter.single(seizeAdapter));
        // A GridLayoutManager with five spans is installed only in touch mode.
        if (recyclerView.isInTouchMode()) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }
        // Order matters: initData must set mOperatingType before setListener and loadData read it,
        // and both of those need the views and adapter built above.
        initData();
        setListener();
        loadData();
    }

    /**
     * 获取数据,
     */
    private void initData() {
        // Without arguments mOperatingType stays null, so loadData and setListener return early
        // and the grid stays empty.
        if(getArguments()==null){
            return;
        }
        mOperatingType = getArguments().getString(TYPE);//获取到收藏的类型 是视频,歌单
        if (TextUtils.isEmpty(mOperatingType)) {
        }
    }


    /**
     * Opens the delete dialog for the clicked item; the method is synchronized around the
     * mOperateDialog check, so a click while a dialog is up does nothing.
     */
    private synchronized void operateCollect(int position) {
        if (mOperateDialog) {
            return;
        }
        // Stored in a field because the reused dialog's callbacks read it only when a button is
        // pressed.
        mOperatCollectInfo = seizeAdapter.getItem(position);
        if (deleteCollectDialog == null) {
            // The first callback sends a delete-by-courseid request for the current type, and
            // unknown types send nothing; the second callback opens a confirmation dialog for
            // deleting everything.
            deleteCollectDialog = new DeleteCollectDialog(getContext(), "删除收藏", "单个删除",
                    "全部删除", () -> {//操作单个删除
                switch (mOperatingType) {
                    case "1":
                        collectPresenter.requesetDelectVideoCollect(mOperatCollectInfo.getCourseid());
                        break;
                    case "2":
                        collectPresenter.requestDelectAudioCollect(mOperatCollectInfo.getCourseid());
                        break;
                    default:
                        break;
                }
                return true;
            }, () -> {
                // The confirmation text names the list by type; any type other than "1" is called
                // the playlist list.
                String typeText = TextUtils.equals(mOperatingType, "1") ? "视频列表" : "歌单列表";
                // The confirmation's first callback only returns true. Its second clears every
                // favourite of the current type, returning false for an unknown type, and its
                // third shows the first dialog again.
                DeleteCollectDialog dialog = new DeleteCollectDialog(getContext(), "确定要清空" + typeText
                        + "的全部收藏吗？", "再想想", "确定清空", () -> {
                    return true;
                }, () -> {

                    switch (mOperatingType) {
                        case "1":
                            collectPresenter.requestDelectAllVideoCollect();
                            return true;
                        case "2":
                            collectPresenter.requestDelectAllAudioCollect();
                            return true;
                        default:
                    }
                    return false;
                }, () -> {
                    deleteCollectDialog.show();
                });

                // Keeps mOperateDialog in step with this confirmation dialog too, so item clicks
                // stay blocked while it is visible.
                dialog.setOnDismissListener(dialogInterface -> mOperateDialog = false);

                dialog.setOnShowListener(dialogInterface -> mOperateDialog = true);

                dialog.show();
                return true;
            }, () -> {
                // The first dialog's last callback leaves delete mode and redraws the whole grid.
                seizeAdapter.setDeleteMode(false);
                seizeAdapter.notifyDataSetChanged();
            });
            deleteCollectDialog.setOnDismissListener(dialogInterface -> mOperateDialog = false);
            deleteCollectDialog.setOnShowListener(dialogInterface -> mOperateDialog = true);
        }

        // Shown on every click, whether it was just built or is being reused.
        deleteCollectDialog.show();
    }

    @Override
    protected void inject() {
        // Asks the viewer component to set the @Inject fields, here collectPresenter.
        getViewerComponent().inject(this);
    }

    /**
     * @Description: 加载数据
     */
    private void loadData() {
        // An empty or null type means nothing is requested.
        if(TextUtils.isEmpty(mOperatingType)){
            return;
        }
        switch (mOperatingType) {
            case "1"://视频
                collectPresenter.requestVideoCollectList();
                break;
            case "2"://歌单
                collectPresenter.requestAudioCollectList();
                break;
            default:
                break;

        }


    }


    /**
     * Sends the same list request as loadData for the type, subscribes to collect events for that
     * type, then installs the key and scroll listeners. For an empty type it returns before doing
     * any of this.
     */
    private void setListener() {

        if(TextUtils.isEmpty(mOperatingType)){
            return;
        }

        switch (mOperatingType) {
            case "1":
                collectPresenter.requestVideoCollectList();//视频
                break;
            case "2":
                collectPresenter.requestAudioCollectList();//歌单
                break;
            default:
                break;

        }
//视频收藏
        if (mOperatingType.equals("1")) {
            // Unregisters any earlier subscription first, so a repeated call leaves one subscriber
            // rather than two.
            if (collectEventRxBusSubscription != null) {
                RxBus2.get().unregister(VideoCollectEvent.class, collectEventRxBusSubscription);
            }
            collectEventRxBusSubscription = RxBus2.get().register(VideoCollectEvent.class);
            // Each VideoCollectEvent is delivered on the main thread and reloads the list.
            collectEventRxBusSubscription.getProcessor()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(collectEventRxBusSubscription.new RestrictedSubscriber<VideoCollectEvent>() {
                        @Override
                        public void onNextCompat(VideoCollectEvent loginEvent) {
                            loadData();
                        }
                    });
        } else if (mOperatingType.equals("2")) {//歌单收藏
            if (audioCollectEventRxBusSubscription != null) {
                RxBus2.get().unregister(AudioCollectEvent.class, audioCollectEventRxBusSubscription);
            }
            audioCollectEventRxBusSubscription = RxBus2.get().register(AudioCollectEvent.class);
            // Same pattern as the video branch, for AudioCollectEvent.
            audioCollectEventRxBusSubscription.getProcessor()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(audioCollectEventRxBusSubscription.new RestrictedSubscriber<AudioCollectEvent>() {
                        @Override
                        public void onNextCompat(AudioCollectEvent loginEvent) {
                            loadData();
                        }
                    });

        }




        // Handles keys passed by the grid: left or right shakes the selected item sideways and
        // down shakes it vertically. The key is consumed only if the selected item's holder
        // exists; otherwise false is returned.
        recyclerView.setOnRecyclerViewPalaomenListener(keyCode -> {

            if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode)) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition
                        (recyclerView.getSelectedPosition());
                if (holder != null) {
                    CurrentAnimUtil.viewHorizontalJitter(holder.itemView);
                    return true;
                }
            }
            if (AppKeyCodeUtil.isDown(keyCode)) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition
                        (recyclerView.getSelectedPosition());
                if (holder != null) {
                    CurrentAnimUtil.viewVerticalJitter(holder.itemView);
                    return true;
                }
            }
            return false;
        });

        // Starts from the subtitle's Y position, and each scroll adds dy: starting at 120 and
        // scrolling by 40 gives 160, so modifyHeight receives -160.
        mRollingHeight = (int) subtitleTv.getY();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Forwards scroll deltas to the receiver set through setScrolleState, if there is
                // one.
                if (null != iScrolleState) {
                    iScrolleState.onScrolled(recyclerView, dx, dy);
                }
                mRollingHeight += dy;
                float paramHeight = -(float) mRollingHeight;
                modifyHeight(paramHeight);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Both subscriptions are released whichever type was used, so no event reaches the
        // destroyed fragment.
        if (collectEventRxBusSubscription != null) {
            RxBus2.get().unregister(VideoCollectEvent.class, collectEventRxBusSubscription);
        }
        if (audioCollectEventRxBusSubscription != null) {
            RxBus2.get().unregister(AudioCollectEvent.class, audioCollectEventRxBusSubscription);
        }
        if (null != iScrolleState) {
            iScrolleState = null;
        }
        super.onDestroy();
    }

    /**
     * Registers the receiver of onScrolled callbacks; onDestroy clears it.
     */
    public void setScrolleState(IScrolleState iScrolleState) {
        this.iScrolleState = iScrolleState;
    }



    /**
     * 获得了收藏列表
     *
     * @param courseInfos
     */
    @Override
    public void onRequestCollectList(List<CourseInfo> courseInfos) {
        // Replaces the adapter's list and redraws the whole grid.
        seizeAdapter.setList(courseInfos);
        seizeAdapter.notifyDataSetChanged();
    }

    /**
     * 删除了收藏
     *
     * @param courseid null 为删除全部
     */
    @Override
    public void onRequestDeleteCollect(String courseid, Boolean response_status) {
        // Failure only shows a toast. On success, an empty courseid means every favourite was
        // removed; otherwise the first item with that courseid is removed.
        if (!response_status) {
            showToast("删除失败!");
        } else {
            if (TextUtils.isEmpty(courseid)) {//删全部
                // Size is read before removedAll so the range notification covers the old items:
                // with 8 items it reports positions 0 to 7 as removed.
                int removeCount = seizeAdapter.getList().size();
                seizeAdapter.setDeleteMode(false);//退出操作模式
                seizeAdapter.removedAll();
                seizeAdapter.notifyItemRangeRemoved(0, removeCount);
            } else {
                List<CourseInfo> list = seizeAdapter.getList();
                for (CourseInfo courseInfo : list) {
                    // The loop breaks right after the removal, so list is not iterated again once
                    // it has changed.
                    if (TextUtils.equals(courseInfo.getCourseid(), courseid)) {
                        int index = list.indexOf(courseInfo);
                        seizeAdapter.removed(index);//删除了这个
                        seizeAdapter.notifyItemRemoved(index);
                        // Refreshes the item now at the removed slot, or the new last item when
                        // index no longer fits in list: removing index 3 of 4 leaves size 3, so
                        // item 2 is refreshed.
                        if(index > list.size()-1){
                            seizeAdapter.notifyItemChanged(list.size() - 1);//通知最后一个 改变了
                        }else {
                            seizeAdapter.notifyItemChanged(index);
                        }
                        break;
                    }
                }
            }


            // Whichever branch ran, an emptied list switches to the empty page.
            if (seizeAdapter.getList().size() == 0) {//没了

                showPage(LayoutEmptyCollectImpl.class);
            }
        }
    }


    /**
     * Menu enters delete mode when the list has items and is consumed even if delete mode is
     * already on; with no items it returns false so the key passes on. Back first closes the first
     * delete dialog, then leaves delete mode, and only otherwise returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode) {

        if (AppKeyCodeUtil.isMenu(keyCode)) {
            if (seizeAdapter.getList().size() == 0) {//没有 长度
                return false;
            }
            if (seizeAdapter.isDeleteMode()) {
                return true;
            } else {
                seizeAdapter.setDeleteMode(true);
                seizeAdapter.notifyDataSetChanged();
                return true;
            }
        } else if (AppKeyCodeUtil.isBack(keyCode)) {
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
        // The page state or view can be null before the layout exists; the subtitle is hidden
        // either way.
        if (getPageState() != null && view != null) {//绑定视图填充部分的UI
            getPageState().showError(view);
            // The Transport clears the error layout's background and sets its image's bottom
            // margin to 70.
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ResUtil.setDrawable(view.findViewById(R.id.layout_error_bg),
                            null);
                    FitImageView image = view.findViewById(R.id.image);
                    image.setGonMarginBottom(70);
                }
            });
        }
        subtitleTv.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyPage() {
        if (getPageState() != null && view != null) {
            // Does for the empty layout what showErrorPage does for the error layout: clears the
            // background and sets the image margin to 70.
            getPageState().showPage(view, LayoutEmptyCollectImpl.class);
            getPageState().loadServer(view).setCallBack(LayoutEmptyCollectImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ResUtil.setDrawable(view.findViewById(R.id.aaaaaaa),
                            null);
                    FitImageView image = view.findViewById(R.id.image);
                    image.setGonMarginBottom(70);
                }
            });
        }
        subtitleTv.setVisibility(View.GONE);
    }


    @Override
    public void showSuccessPage() {
        super.showSuccessPage();
        subtitleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPage(Class<? extends GammaCallback> paramClass) {
        // The base class switches the page first. The empty and error layouts then get their
        // background cleared, without the margin change that showEmptyPage and showErrorPage add,
        // and the subtitle is hidden; other classes leave the subtitle unchanged.
        super.showPage(paramClass);
        if (paramClass.equals(LayoutEmptyCollectImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyCollectImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ResUtil.setDrawable(view.findViewById(R.id.aaaaaaa),
                            null);
                }
            });
            subtitleTv.setVisibility(View.GONE);
        } else if (paramClass.equals(LayoutErrorImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ResUtil.setDrawable(view.findViewById(R.id.layout_error_bg),
                            null);
                }
            });
            subtitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前页面状态设置焦点
     */
    @Override
    public void call() {
        // Moves focus to match the current page: the grid on success, the exit view on the empty
        // page (also via touch mode), and the exit view on the error page; other states get
        // nothing.
        if (getPageState().loadServer(view).getCurrentCallback().equals(SuccessCallback.class)) {
            recyclerView.requestFocus();
        } else if (getPageState().loadServer(view).getCurrentCallback()
                .equals(LayoutEmptyCollectImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyCollectImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    View returnId = view.findViewById(R.id.layout_empty_exit);
                    returnId.requestFocus();
                    returnId.requestFocusFromTouch();
                }
            });
        } else if (getPageState().loadServer(view).getCurrentCallback()
                .equals(LayoutErrorImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    view.findViewById(R.id.layout_error_exit_exit).requestFocus();
                }
            });
        }
    }


    /**
     * 已经滚动活动的高度
     */
    private int mRollingHeight = 0;//滚动的进度

    private void modifyHeight(float paramHeight) {
    }
}
