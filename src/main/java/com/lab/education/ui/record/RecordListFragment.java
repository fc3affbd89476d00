/*
 * Shows the user's playback records in a five-column focusable grid and lets the user delete one
 * record or all of them. The injected presenter is asked for the list in onViewCreated and answers
 * through onRequestRecordList. Deletions go through a dialog that is built once and come back
 * through onRequestDeleteRecord, which trims the adapter and switches to the empty page when
 * nothing is left. The Menu key turns on the adapter's delete mode and Back leaves it, with the
 * host activity forwarding both keys through IKeyDown.
 */
package com.lab.education.ui.record;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.lab.education.control.combined.status.LayoutEmptyCollectImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.combined.status.LayoutLoadingImpl;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.BusinessBaseFragment;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.holder.SimpleActionViewHolderImpl;
import com.lab.education.ui.collect.dialog.DeleteCollectDialog;
import com.lab.education.ui.collect.interfaces.IKeyDown;
import com.lab.education.ui.collect.interfaces.IScrolleState;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.ui.record.adapter.RecordSeizeAdapter;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.callback.SuccessCallback;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.gamma.core.Transport;

import java.util.List;

import javax.inject.Inject;

public class RecordListFragment extends BusinessBaseFragment implements RecordContract.IRecordViewer, XFunc0, IKeyDown {

    private TextView subtitleTv;
    private FitVerticalRecyclerView recyclerView;
    private RecordSeizeAdapter seizeAdapter;

    private int mRollingHeight = 0;
    private DeleteCollectDialog deleteCollectDialog;
    /**
     * True while either delete dialog is on screen. The dialogs' show and dismiss listeners set
     * and clear it, and operatRecord checks it so a second click cannot stack another dialog.
     */
    private boolean mOperateDialog;
    public static final String TYPE = "type";
    private IScrolleState iScrolleState;

    @Inject
    RecordContract.IRecordPresenter presenter;

    public static RecordListFragment newInstance() {
        RecordListFragment fragment = new RecordListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collect_list, null);
        // Wraps the inflated layout in the Gamma page-state loader with empty, error and loading
        // pages; the returned load layout, not the raw view, becomes the fragment's view.
        return this.initPageState(view, new Gamma.Builder()
                .addCallback(new LayoutEmptyCollectImpl())
                .addCallback(new LayoutErrorImpl())
                .addCallback(new LayoutLoadingImpl())
                .build(), new GammaCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload on the empty page leaves for MainActivity, while on the error page it
                // retries the request; other pages ignore the click.
                Class<? extends GammaCallback> currentCallback = getPageState().loadServer(view).getCurrentCallback();
                if (currentCallback.equals(LayoutEmptyCollectImpl.class)) {
                    MainActivity.startActivity(getContext(), null);
                } else if (currentCallback.equals(LayoutErrorImpl.class)) {
                    loadData();
                }
            }
        }).getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        subtitleTv = view.findViewById(R.id.activity_collect_list_subtitle_tv);
        SpannableString string = new SpannableString("按「菜单」键删除播放记录");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        // Span 1 to 5 covers the bracketed key name 「菜单」 (characters 1 through 4), so only it is
        // drawn white; the same range fits 「返回」 below because both prompts put the key name in the
        // same place.
        string.setSpan(span, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleTv.setText(string);

        recyclerView = (FitVerticalRecyclerView) view.findViewById(R.id.activity_collect_list_recycler_view);
        recyclerView.setFocusUpId(R.id.activity_collect_main_recycler);
        recyclerView.setNumColumns(5);
        recyclerView.setBottomSpace(40);
        recyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // With five columns, positions 0 to 4 form the first row, so the hint shows only
                // while focus is there; position 7, for example, is in the second row and hides
                // it.
                if (position < 5) {
                    subtitleTv.setVisibility(View.VISIBLE);
                } else {
                    subtitleTv.setVisibility(View.GONE);
                }
            }
        });
        seizeAdapter = new RecordSeizeAdapter(new SimpleActionViewHolderImpl() {
            @Override
            public void onItemClick(View view, int position) {
                operatRecord(position);
            }
        });
        // The adapter reports delete-mode changes here: true swaps the hint to the Back prompt and
        // false restores the Menu prompt, each rebuilt with the same white span.
        seizeAdapter.setModeListener(new XFunc1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    subtitleTv.setText("按「返回」键退出删选模式");
                    SpannableString string = new SpannableString(subtitleTv.getText());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
                    string.setSpan(span, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleTv.setText(string);
                } else {
                    subtitleTv.setText("按「菜单」键删除播放记录");
                    SpannableString string = new SpannableString(subtitleTv.getText());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
                    string.setSpan(span, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleTv.setText(string);
                }
            }
        });
        recyclerView.setAdapter(CommonRecyclerAdapter.single(seizeAdapter));
        // A GridLayoutManager is set here only in touch mode; otherwise no layout manager is set
        // in this method.
        if (recyclerView.isInTouchMode()) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                    5));
        }
        // setListener reads subtitleTv and recyclerView, so it must run after both are looked up
        // above.
        setListener();
        loadData();
    }


    /**
     * Opens the delete dialog for the clicked record. The dialog is created once and kept, and its
     * callbacks read mOperatCollectInfo when they run, so storing the clicked item before show()
     * makes each reuse act on the latest click.
     */
    private synchronized void operatRecord(final int postion) {
        if (mOperateDialog) {
            return;
        }

        mOperatCollectInfo = seizeAdapter.getItem(postion);

        if (deleteCollectDialog == null) {
            deleteCollectDialog = new DeleteCollectDialog(getContext(),
                    "删除记录",
                    "单个删除",
                    "全部删除",
                    () -> {
                        // A record with no course type cannot be routed to either delete call, so
                        // the callback just returns. Type "1" goes to the video delete and "2" to
                        // the audio delete, and any other type sends nothing.
                        if (TextUtils.isEmpty(mOperatCollectInfo.getCoursetype())) {
                            return true;
                        }
                        switch (mOperatCollectInfo.getCoursetype()) {
                            case "1":
                                presenter.requestDeleteVideoRecord(mOperatCollectInfo.getCourseid(), mOperatCollectInfo.getCoursetype());
                                break;
                            case "2":
                                presenter.requestDeleteAudioRecord(mOperatCollectInfo.getCourseid(), mOperatCollectInfo.getCoursetype());
                                break;
                        }


                        return true;
                    },
                    () -> {
                        // Delete all asks again in a second dialog: its confirm callback asks the
                        // presenter to clear everything, and its last callback shows the first
                        // dialog again.
                        DeleteCollectDialog dialog = new DeleteCollectDialog(getContext(),
                                "确定要清空记录列表吗？",
                                "再想想",
                                "确定清空",
                                () -> true,
                                () -> {
                                    presenter.requestDeleteAllRecord();
                                    return true;
                                },
                                () -> deleteCollectDialog.show()
                        );
                        // The second dialog keeps mOperateDialog in step too, so clicks are
                        // blocked while it is up.
                        dialog.setOnShowListener(dialog12 -> mOperateDialog = true);
                        dialog.setOnDismissListener(dialog13 -> mOperateDialog = false);
                        dialog.show();
                        return true;
                    },
                    () -> {
                        // The last callback of the first dialog turns delete mode off and redraws
                        // every cell.
                        seizeAdapter.setDeleteMode(false);
                        seizeAdapter.notifyDataSetChanged();
                    }
            );
            deleteCollectDialog.setOnDismissListener(dialog -> mOperateDialog = false);
            deleteCollectDialog.setOnShowListener(dialog -> mOperateDialog = true);
        }

        deleteCollectDialog.show();
    }

    private CourseInfo mOperatCollectInfo;

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    private void loadData() {
        presenter.requestRecordList();
    }

    private void modifyHeight(float offset) {
    }

    private void setListener() {
        // When the recycler reports left, right or down for a selected item with a bound holder,
        // that item shakes and the key is consumed. If no holder is found, the method returns
        // false and normal handling goes on.
        recyclerView.setOnRecyclerViewPalaomenListener((keyCode) -> {
            if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode)) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(recyclerView.getSelectedPosition());
                if (holder != null) {
                    CurrentAnimUtil.viewHorizontalJitter(holder.itemView);
                    return true;
                }
            }
            if (AppKeyCodeUtil.isDown(keyCode)) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(recyclerView.getSelectedPosition());
                if (holder != null) {
                    CurrentAnimUtil.viewVerticalJitter(holder.itemView);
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
                // Forwards every scroll delta to the host, which shifts its header by the running
                // total.
                if (iScrolleState != null)
                    iScrolleState.onScrolled(recyclerView, dx, dy);
                mRollingHeight += dy;
                modifyHeight(-mRollingHeight);
            }
        });
    }

    @Override
    public void onRequestUploadRecord() {

    }

    @Override
    public void onRequestRecordList(List<CourseInfo> list) {
        // Replaces the whole list and redraws all cells.
        seizeAdapter.setList(list);
        seizeAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // Menu on an empty list returns false, which the host activity treats as unhandled and
        // finishes on. A second Menu while already in delete mode is consumed with no change.
        if (AppKeyCodeUtil.isMenu(keyCode)) {
            if (seizeAdapter.getList().size() == 0) {
                return false;
            }
            //已处于删除模式
            if (seizeAdapter.isDeleteMode()) {
                return true;
            }
            //触发删选模式
            seizeAdapter.setDeleteMode(true);
            seizeAdapter.notifyDataSetChanged();
            return true;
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
        // The page state and view are checked before switching, but the subtitle is hidden in
        // every case.
        if (getPageState() != null && view != null) {
            getPageState().showError(view);
        }
        subtitleTv.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyPage() {
        if (getPageState() != null && view != null) {
            getPageState().showEmpty(view);
        }
        subtitleTv.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessPage() {
        super.showSuccessPage();
        subtitleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPage(Class<? extends GammaCallback> page) {
        super.showPage(page);
        // Besides switching the page, empty and error get a Transport that focuses their exit
        // button and sets the image's bottom margin to 70; the hint is hidden because it only
        // describes the grid.
        if (page.equals(LayoutEmptyCollectImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyCollectImpl.class, new Transport() {
                @Override
                public void order(Context context, View root) {
                    View layout_empty_exit = root.findViewById(R.id.layout_empty_exit);
                    layout_empty_exit.requestFocus();
                    layout_empty_exit.requestFocusFromTouch();
                    FitImageView view = root.findViewById(R.id.image);
                    view.setGonMarginBottom(70);
                }
            });
            subtitleTv.setVisibility(View.GONE);
        } else if (page.equals(LayoutErrorImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View root) {
                    View layout_error_exit_exit = root.findViewById(R.id.layout_error_exit_exit);
                    layout_error_exit_exit.requestFocus();
                    layout_error_exit_exit.requestFocusFromTouch();
                    FitImageView view = root.findViewById(R.id.image);
                    view.setGonMarginBottom(70);
                }
            });
            subtitleTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestDeleteRecord(String id, String coursetype, Boolean b) {
        // A false b means the delete failed and the list is left as it is. A non-empty id removes
        // the first record that matches both id and course type, and an empty id means all records
        // were deleted.
        if (!b) {
            showToast("删除失败!");
        } else {
            if (!TextUtils.isEmpty(id)) {
                List<CourseInfo> list = seizeAdapter.getList();
                for (CourseInfo info : list) {
                    if (TextUtils.equals(info.getCourseid(), id) && coursetype.equals(info.getCoursetype())) {
                        int pos = list.indexOf(info);
                        seizeAdapter.removed(pos);
                        seizeAdapter.notifyItemRemoved(pos);
                        // This check treats list as already shortened. Removing the last of three
                        // rows (pos 2) leaves size 2, so row 1, the new last row, is refreshed;
                        // removing pos 0 refreshes the row that moved into 0.
                        if (pos > list.size() - 1) {
                            seizeAdapter.notifyItemChanged(list.size() - 1);
                        } else {
                            seizeAdapter.notifyItemChanged(pos);
                        }
                        // Stops after the first match, so the for-each does not go on over the
                        // list it just changed.
                        break;
                    }
                }
            } else {
                // Size is read before removedAll so the range notification covers every row that
                // was there.
                int size = seizeAdapter.getList().size();
                seizeAdapter.setDeleteMode(false);
                seizeAdapter.removedAll();
                seizeAdapter.notifyItemRangeRemoved(0, size);
            }
            // Both paths fall back to the empty page once no record remains.
            if (seizeAdapter.getList().size() == 0) {
                showPage(LayoutEmptyCollectImpl.class);
            }
        }
    }

    @Override
    public void call() {
        if (getPageState().loadServer(view).getCurrentCallback().equals(SuccessCallback.class)) {
            recyclerView.requestFocus();
        } else if (getPageState().loadServer(view).getCurrentCallback().equals(LayoutEmptyCollectImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyCollectImpl.class, new Transport() {
                @Override
                public void order(Context context, View root) {
                    View layout_empty_exit = root.findViewById(R.id.layout_empty_exit);
                    layout_empty_exit.requestFocus();
                    layout_empty_exit.requestFocusFromTouch();
                }
            });
        } else if (getPageState().loadServer(view).getCurrentCallback().equals(LayoutErrorImpl.class)) {
            getPageState().loadServer(view).setCallBack(LayoutErrorImpl.class, new Transport() {
                @Override
                public void order(Context context, View root) {
                    View layout_error_exit_exit = root.findViewById(R.id.layout_error_exit_exit);
                    layout_error_exit_exit.requestFocus();
                }
            });
        }
    }

    /**
     * Stores the listener that receives scroll deltas; with null, scroll deltas are simply not
     * forwarded.
     */
    public void setScrolleState(IScrolleState iScrolleState) {
        this.iScrolleState = iScrolleState;
    }
}
