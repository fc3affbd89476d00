/*
 * Provides a picker that lets the user choose a watch-time length from the shared WatchTimeVm list
 * and store it through GlobalInteractor. The list is shown in a vertical recycler, but key
 * handling stays on a single focused text view. Up and down on that view move the recycler
 * selection and copy the selected item's description into the text view. Clicking the text view,
 * pressing back or any back key saves the selected item's time. A caller that started the picker
 * through startActivity then has its callback run.
 */
package com.lab.education.ui.parental_settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.BaseActivity;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.parental_settings.adapter.TimeDateSeizeAdapter;
import com.lab.education.ui.parental_settings.vm.WatchTimeVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.zenderex.activiyback.ActivityResultRequest;

import java.util.ArrayList;

public class WatchTimeActivity extends BaseActivity {
    private FitVerticalRecyclerView mWatchTimeRecyclerView;
    private FitTextView mDialogBirthdayDayFocusTv;
    private TimeDateSeizeAdapter dateSeizeAdapter;
    private GlobalInteractor globalInteractor;

    /**
     * The callback ignores requestCode, resultCode and data. It runs after any return, including
     * one by back press, and only if a callback was passed.
     */
    public static void startActivity(Activity mActivity, XFunc0 callback) {
        Intent intent = new Intent(mActivity, WatchTimeActivity.class);
        new ActivityResultRequest(mActivity).startForResult(intent, new ActivityResultRequest.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (callback != null)
                    callback.call();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_time);
        BitmapUtil.setLargeBackground(findViewById(R.id.activity_watch_time_root_view), R.drawable.background);
        globalInteractor = EduApplication.instance.getAppComponent().providerGlobalInteractor();
        initView();
        setListener();
        loadData();
        // Posted so that focus is requested after the first layout, once the text view can
        // actually take it.
        mWatchTimeRecyclerView.post(()->{
            mDialogBirthdayDayFocusTv.requestFocus();
        });
    }

    private void loadData() {
        // The adapter gets its own copy of the list, so setList does not hold the shared static
        // list itself.
        ArrayList<WatchTimeVm> data = new ArrayList<>(WatchTimeVm.watchTimeVms);
        dateSeizeAdapter.setList(data);
        dateSeizeAdapter.notifyDataSetChanged();
        // Selection starts at the stored watch time, or at position 1 when none of the choices is
        // stored; the text view is filled once the recycler has laid out.
        int stored = 1;
        for (int i = 1; i < data.size() - 1; i++) {
            if (data.get(i).getTime() == globalInteractor.queryWatchTime()) {
                stored = i;
            }
        }
        final int selected = stored;
        mWatchTimeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mWatchTimeRecyclerView.setSelectedPosition(selected);
                setTextViewMsg(mWatchTimeRecyclerView.getSelectedPosition());
            }
        });
    }

    private void setListener() {
        mDialogBirthdayDayFocusTv.setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTime();
                finish();
            }
        }));
        mWatchTimeRecyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
            }
        });
        mDialogBirthdayDayFocusTv.setOnKeyListener(new KeyProxyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events move the selection. Returning true at an edge consumes the
                // key so focus does not leave the text view; every other key falls through with
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (AppKeyCodeUtil.isUp(keyCode)) {
                        int p = mWatchTimeRecyclerView.getSelectedPosition();
                        // Position 1 is the upper limit, so entry 0 is never reached by key.
                        if(p==1){
                            return true;
                        }
                        mWatchTimeRecyclerView.setSelectedPosition(p - 1);
                        setTextViewMsg(p - 1);
                    } else if (AppKeyCodeUtil.isDown(keyCode)) {
                        int p = mWatchTimeRecyclerView.getSelectedPosition();
                        // The lower limit is size minus 2. Example: with 6 items the selection
                        // moves only between positions 1 and 4, and the last entry is never
                        // reached.
                        if(p==dateSeizeAdapter.getList().size()-2){
                            return true;
                        }
                        mWatchTimeRecyclerView.setSelectedPosition(+1 + p);
                        setTextViewMsg(+1 + p);
                    }
                }
                return false;
            }
        }));
    }

    /**
     * Reads the description from the adapter item at the given position, which must lie inside the
     * adapter list.
     */
    private void setTextViewMsg(int position) {
        String str =  dateSeizeAdapter.getItem(position).getTimeDescription();
        mDialogBirthdayDayFocusTv.setText(str);
    }

    private void initView() {
        mWatchTimeRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.watch_time_recycler_view);
        mDialogBirthdayDayFocusTv = (FitTextView) findViewById(R.id.dialog_birthday_day_focus_tv);
        dateSeizeAdapter = new TimeDateSeizeAdapter();
        mWatchTimeRecyclerView.setAdapter(CommonRecyclerAdapter.single(dateSeizeAdapter));
    }

    /**
     * Stores the time of the item selected in the recycler, which is kept in step with the text
     * view by the key handler.
     */
    private void saveTime() {
        globalInteractor.saveWatchTime(dateSeizeAdapter.getItem(mWatchTimeRecyclerView.getSelectedPosition()).getTime());
    }

    /**
     * Saves before the default handling finishes the activity, so the return callback sees the new
     * time.
     */
    @Override
    public void onBackPressed() {
        saveTime();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key saves here as well, before the default handling, which may lead to
        // onBackPressed saving the same selection again.
        if(AppKeyCodeUtil.isBack(keyCode)){
            saveTime();
        }
        return super.onKeyDown(keyCode, event);
    }
}
