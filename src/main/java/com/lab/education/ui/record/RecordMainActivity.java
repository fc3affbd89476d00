/*
 * Hosts the playback-record list as one tagged fragment over a large background image, reached
 * through the ARouter route that startActivity builds. Scroll deltas from the fragment come back
 * through mIScrolleState and move the controlHeight block up by their running total. Menu and Back
 * are offered to the fragment first through IKeyDown, and whatever it declines closes the
 * activity.
 */
package com.lab.education.ui.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.xfunc.func.XFunc0ER;
import com.lab.education.R;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.ui.base.BaseActivity;
import com.lab.education.ui.base.BaseFragment;
import com.lab.education.ui.collect.interfaces.IKeyDown;
import com.lab.education.ui.collect.interfaces.IScrolleState;
import com.lab.education.util.AppFragmentUtls;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.zenderex.tyrant.util.FragmentUtils;

@Route(path = "/user/recordList")
public class RecordMainActivity extends BaseActivity {
    private int mRollingHeight = 0;
    private FitFrameLayout controlHeight;

    public static void startActivity() {
        ARouter.getInstance()
                .build("/user/recordList")
                .navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_main);
        initView();
        setListener();
    }

    private void setListener() {
        // The tag "播放记录" is how getFragment finds the fragment again, so both places must use the
        // same string.
        AppFragmentUtls.showCurrentFragment(this, "播放记录", new XFunc0ER<BaseFragment>() {
            @Override
            public BaseFragment call() throws Throwable {
                RecordListFragment fragment = RecordListFragment.newInstance();
                // mIScrolleState is set by a field initializer, so it already exists when the
                // fragment is built here.
                fragment.setScrolleState(mIScrolleState);
                return fragment;
            }
        }, () -> R.id.collect_main_context);
    }

    private void initView() {
        BitmapUtil.setLargeBackground(findViewById(R.id.activity_record_main_root_view), R.drawable.background);
        controlHeight = findViewById(R.id.controlHeight);
    }

    IScrolleState mIScrolleState = new IScrolleState() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Keeps a running sum of deltas and moves the block up by that amount: deltas of 30
            // then 20 give a total of 50 and a Y of -50.
            mRollingHeight += dy;
            modifyHeight(-mRollingHeight);
        }

    };


    private void modifyHeight(float offset) {
        controlHeight.setY(offset);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AppKeyCodeUtil.isMenu(keyCode) || AppKeyCodeUtil.isBack(keyCode)) {
            Fragment fragment = getFragment();
            if (fragment == null) {
                return false;
            }
            // When the fragment consumes the key, the event stops here. When it declines, the
            // activity finishes and still passes the key to the superclass.
            if (fragment instanceof IKeyDown) {
                if (((IKeyDown) fragment).onKeyDown(keyCode)) {
                    return true;
                } else {
                    this.finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private Fragment getFragment() {
        return FragmentUtils.findFragment(getSupportFragmentManager(), "播放记录");
    }


    @Override
    public void onBackPressed() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            if (fragment instanceof IKeyDown) {
                // Back from the system path gives the fragment the same first chance; the default
                // behaviour runs only if the fragment declines.
                if (((IKeyDown) fragment).onKeyDown(KeyEvent.KEYCODE_BACK)) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }
}
