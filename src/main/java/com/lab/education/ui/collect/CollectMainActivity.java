/*
 * Hosts the collection lists under a tab strip: video courses, audio courses and audio tracks,
 * one tagged fragment each. Moving the selection along the strip (or clicking a tab) shows that
 * tab's fragment. Down from the strip lets the fragment place the focus for its page state. Scroll
 * deltas from the lists move the header block up by their running total, and Menu and Back are
 * offered to the shown fragment first through IKeyDown; whatever it declines closes the activity.
 */
package com.lab.education.ui.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.R;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.control.view.FitHorizontalRecyclerView;
import com.lab.education.ui.base.BaseActivity;
import com.lab.education.ui.base.BaseFragment;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.holder.SimpleActionViewHolderImpl;
import com.lab.education.ui.collect.adapter.ColumnTypeAdapter;
import com.lab.education.ui.collect.interfaces.IKeyDown;
import com.lab.education.ui.collect.interfaces.IScrolleState;
import com.lab.education.ui.collect.vm.ColumnTypeBean;
import com.lab.education.util.AppFragmentUtls;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.zenderex.tyrant.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path equals the one startActivity builds, so that navigation opens this activity.
 */
@Route(path = "/user/collectMainList")
public class CollectMainActivity extends BaseActivity {
    /**
     * Tab types; "1" and "2" are also the collect types CollectListFragment takes.
     */
    private static final String TYPE_VIDEO = "1";
    private static final String TYPE_AUDIO = "2";
    /**
     * Not a collect type: createFragment sends this tab to CollectResListFragment instead.
     */
    private static final String TYPE_TRACK = "3";

    /**
     * Header block, shifted vertically by the lists' scroll deltas.
     */
    private FitFrameLayout controlHeight;
    private FitHorizontalRecyclerView columnRecyclerView;
    private ColumnTypeAdapter columnTypeAdapter;
    /**
     * Running sum of dy from every list's scroll callback; for example, deltas 40 then -10 leave
     * 30, which puts controlHeight at y = -30.
     */
    private int mRollingHeight = 0;
    /**
     * Tag of the fragment shown now; null until the first tab is shown.
     */
    private String currentType;

    public static void startActivity() {
        ARouter.getInstance()
                .build("/user/collectMainList")
                .navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_main);
        initView();
        setListener();
        // initView must run first so the strip holds three tabs; with currentType still null,
        // position 0 passes both guards and the video tab is shown.
        showColumn(0);
    }

    private void initView() {
        BitmapUtil.setLargeBackground(findViewById(R.id.activity_collect_main_root_view), R.drawable.background);
        controlHeight = findViewById(R.id.controlHeight);
        columnRecyclerView = findViewById(R.id.activity_collect_main_recycler);
        columnTypeAdapter = new ColumnTypeAdapter(new SimpleActionViewHolderImpl() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the tab already shown does nothing, since showColumn returns on an
                // equal type.
                showColumn(position);
            }
        });
        List<ColumnTypeBean> columns = new ArrayList<>();
        columns.add(new ColumnTypeBean("视频", TYPE_VIDEO));
        columns.add(new ColumnTypeBean("音频", TYPE_AUDIO));
        columns.add(new ColumnTypeBean("单曲", TYPE_TRACK));
        columnTypeAdapter.setList(columns);
        columnRecyclerView.setAdapter(CommonRecyclerAdapter.single(columnTypeAdapter));
    }

    private void setListener() {
        columnRecyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Selection alone switches the content, so moving along the strip changes lists
                // without a click.
                showColumn(position);
            }
        });
        // Down from the strip: the shown list puts the focus on its grid, or on its empty or error
        // page's button.
        columnRecyclerView.setOnRecyclerViewPalaomenListener(keyCode -> {
            if (AppKeyCodeUtil.isDown(keyCode)) {
                Fragment fragment = getFragment();
                // When no fragment is shown yet, or it doesn't implement XFunc0, the listener
                // returns false and leaves the key unhandled.
                if (fragment instanceof XFunc0) {
                    ((XFunc0) fragment).call();
                    return true;
                }
            }
            return false;
        });
    }

    private void showColumn(int position) {
        // Ignores positions outside the three tabs, such as -1.
        if (position < 0 || position >= columnTypeAdapter.getList().size()) {
            return;
        }
        ColumnTypeBean column = columnTypeAdapter.getItem(position);
        // Repeated events for the tab already shown stop here, so the strip isn't redrawn and the
        // fragment switch isn't redone.
        if (TextUtils.equals(column.getType(), currentType)) {
            return;
        }
        // currentType is set before showCurrentFragment, and this same type string is what
        // getFragment later looks up.
        currentType = column.getType();
        columnTypeAdapter.setSelectPosition(position);
        // notifyDataSetChanged rebinds every tab so that all of them reflect the new selected
        // position.
        columnTypeAdapter.notifyDataSetChanged();
        AppFragmentUtls.showCurrentFragment(this, currentType, () -> createFragment(column.getType()),
                () -> R.id.collect_main_context);
    }

    /**
     * Type "3" gives CollectResListFragment, and any other type gives CollectListFragment for that
     * type; both share mIScrolleState, so all lists drive one header offset.
     */
    private BaseFragment createFragment(String type) {
        if (TextUtils.equals(type, TYPE_TRACK)) {
            CollectResListFragment fragment = CollectResListFragment.newInstance();
            fragment.setScrolleState(mIScrolleState);
            return fragment;
        }
        CollectListFragment fragment = CollectListFragment.newInstance(type);
        fragment.setScrolleState(mIScrolleState);
        return fragment;
    }

    /**
     * Assigned by a field initializer, so it exists before onCreate and createFragment never
     * passes null.
     */
    private final IScrolleState mIScrolleState = new IScrolleState() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mRollingHeight += dy;
            // Negated so that scrolling a list down by dy moves the header up by the same amount.
            controlHeight.setY(-mRollingHeight);
        }
    };

    private Fragment getFragment() {
        // Null before the first tab is shown; callers then treat it as having no fragment.
        if (currentType == null) {
            return null;
        }
        return FragmentUtils.findFragment(getSupportFragmentManager(), currentType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AppKeyCodeUtil.isMenu(keyCode) || AppKeyCodeUtil.isBack(keyCode)) {
            Fragment fragment = getFragment();
            if (fragment instanceof IKeyDown) {
                if (((IKeyDown) fragment).onKeyDown(keyCode)) {
                    return true;
                }
                // When the fragment declines, the activity finishes, and the event still goes on
                // to super.onKeyDown.
                finish();
            }
        }
        // Other keys, and Menu or Back with no IKeyDown fragment, reach the default handling
        // unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getFragment();
        // Back arriving this way gets the same offer to the fragment, with KEYCODE_BACK; if the
        // fragment declines or isn't an IKeyDown, default back handling follows.
        if (fragment instanceof IKeyDown && ((IKeyDown) fragment).onKeyDown(KeyEvent.KEYCODE_BACK)) {
            return;
        }
        super.onBackPressed();
    }
}
