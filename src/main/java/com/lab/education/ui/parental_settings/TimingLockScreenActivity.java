/*
 * Provides the parental screen that switches a timed screen lock on or off and shows the chosen
 * watch-time length. On create it reads the stored child-lock flag from GlobalInteractor and draws
 * the switch to match. Clicking the switch redraws the view and then flips the stored flag, which
 * starts or stops the screensaver service. Clicking the duration button opens WatchTimeActivity
 * and refreshes the label when it returns. A ChildLockEvent carrying an unlocked state, received
 * while the screen is open, resets both the view and the stored flag to off.
 */
package com.lab.education.ui.parental_settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.rxevents.ChildLockEvent;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.impl.ScreensaverServiceImpl;
import com.lab.education.ui.base.BaseActivity;
import com.lab.education.ui.parental_settings.vm.WatchTimeVm;
import com.lab.education.util.BitmapUtil;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * The router resolves this path to the activity; startActivity repeats it as a literal, so the two
 * strings must stay equal.
 */
@Route(path = "/parental/TimingLockScreen")
public class TimingLockScreenActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
    private FitTextView timing_lock_screen_title;
    private FitTextView mTimeLockScreenText;
    private FitImageView mTimeLockScreenImage;
    private FitImageView mTimeLockScreenView;
    private FitTextView mTimeLockScreenDurationText;
    private FitImageView mTimeLockScreenDurationView;
    private FitTextView mDialogBabyInfoBirthdayValueTv;
    /**
     * Source of the child-lock flag and the stored watch time; it is assigned in onCreate before
     * any method here reads it.
     */
    GlobalInteractor globalInteractor;
    private RxBusSubscription<ChildLockEvent> childLockEventRxBusSubscription;

    public static void startActivity() {
        ARouter.getInstance()
                .build("/parental/TimingLockScreen")
                .navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_lock_screen);
        globalInteractor = EduApplication.instance.getAppComponent().providerGlobalInteractor();
        initView();
        initData(savedInstanceState);
        setListener();
        loadData();
        changeViewState(globalInteractor.queryChildLock());
    }

    private void setListener() {
        // Kept in a field so onDestroy can unregister exactly this subscription.
        childLockEventRxBusSubscription = RxBus2.get().register(ChildLockEvent.class);
        // Events are observed on the main thread because the handler changes views.
        childLockEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(childLockEventRxBusSubscription.new RestrictedSubscriber<ChildLockEvent>() {
                    @Override
                    public void onNextCompat(ChildLockEvent childLockEvent) {
                        // Only unlocking events are handled: changeViewState(false) redraws the
                        // switch as off, and opeartLock(true) stores false and stops the
                        // screensaver service.
                        if(!childLockEvent.isLocking()){
                            changeViewState(false);
                            opeartLock(true);
                        }
                    }
                });
    }

    private void loadData() {
    }

    private void initData(Bundle savedInstanceState) {
    }

    private void initView() {
        BitmapUtil.setLargeBackground(findViewById(R.id.activity_timing_lock_screen_root_view), R.drawable.background);
        mTimeLockScreenDurationView = (FitImageView) findViewById(R.id.time_lock_screen_duration_view);
        mTimeLockScreenView = (FitImageView) findViewById(R.id.time_lock_screen_view);
        mTimeLockScreenImage = (FitImageView) findViewById(R.id.time_lock_screen_image);
        mTimeLockScreenDurationText = (FitTextView) findViewById(R.id.time_lock_screen_duration_text);
        mDialogBabyInfoBirthdayValueTv = (FitTextView) findViewById(R.id.dialog_baby_info_birthday_value_tv);
        mTimeLockScreenText = (FitTextView) findViewById(R.id.time_lock_screen_text);
        timing_lock_screen_title = (FitTextView) findViewById(R.id.timing_lock_screen_title);

        mTimeLockScreenDurationView.setOnFocusChangeListener(this);
        mTimeLockScreenView.setOnFocusChangeListener(this);

        // The activity itself is the wrapped listener, so clicks reach onClick below with the
        // clicked view.
        mTimeLockScreenDurationView.setOnClickListener(new KeyProxyListener(this));
        mTimeLockScreenView.setOnClickListener(new KeyProxyListener(this));

        timing_lock_screen_title.getPaint().setFakeBoldText(true);
        timing_lock_screen_title.invalidate();
        // The duration controls start hidden; they appear only when changeViewState is called with
        // true.
        groupView(false);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' layout space, so the switch does not move
     * when the group toggles.
     */
    private void groupView(boolean visible) {
        mTimeLockScreenDurationView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mTimeLockScreenDurationText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mDialogBabyInfoBirthdayValueTv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both buttons get the same focus treatment: bold label text and the focused or normal
        // button image.
        switch (v.getId()) {
            case R.id.time_lock_screen_view:
                mTimeLockScreenText.getPaint().setFakeBoldText(hasFocus);
                mTimeLockScreenText.invalidate();
                mTimeLockScreenView.setImageDrawable(ContextCompat.getDrawable(v.getContext(),
                        hasFocus ? R.drawable.btn_babylist_foc : R.drawable.btn_babylist_nor));
                break;
            case R.id.time_lock_screen_duration_view:
                mTimeLockScreenDurationText.getPaint().setFakeBoldText(hasFocus);
                mTimeLockScreenDurationText.invalidate();
                mTimeLockScreenDurationView.setImageDrawable(ContextCompat.getDrawable(v.getContext(),
                        hasFocus ? R.drawable.btn_babylist_foc : R.drawable.btn_babylist_nor));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_lock_screen_view:
                // Both calls read the flag before anything is saved. Example: the stored flag is
                // true, so the view is redrawn as off and opeartLock(true) saves false and stops
                // the service.
                changeViewState(!globalInteractor.queryChildLock());
                opeartLock(globalInteractor.queryChildLock());
                break;
            case R.id.time_lock_screen_duration_view:
                // The callback runs whenever WatchTimeActivity returns, whatever the result. It
                // refreshes the label from the newly stored time and tells the screensaver service
                // about the change.
                WatchTimeActivity.startActivity(this,new XFunc0(){
                    @Override
                    public void call() {
                        mDialogBabyInfoBirthdayValueTv.setText(getWatchTimeDescription());
                        ScreensaverServiceImpl.updateService(v.getContext());
                    }
                });
                break;
        }
    }

    /**
     * Changes only the view; the stored flag is written by opeartLock.
     */
    private void changeViewState(boolean isLock) {
        if (isLock) {
            ViewCompat.setBackground(mTimeLockScreenImage,
                    ContextCompat.getDrawable(TimingLockScreenActivity.this, R.drawable.switch_on));
            mTimeLockScreenText.setText("关闭定时锁屏");
            groupView(true);
        } else {
            ViewCompat.setBackground(mTimeLockScreenImage,
                    ContextCompat.getDrawable(TimingLockScreenActivity.this, R.drawable.switch_off));
            mTimeLockScreenText.setText("开启定时锁屏");
            groupView(false);
        }
        // Refreshed in both branches, so the text is current even while the group is hidden.
        mDialogBabyInfoBirthdayValueTv.setText(getWatchTimeDescription());
    }

    /**
     * The argument is the current state, not the target state. true clears the flag and stops the
     * service; false sets it and starts the screensaver.
     */
    private synchronized void opeartLock(boolean isLock) {
        if (isLock) {
            globalInteractor.saveChildLock(false);
            ScreensaverServiceImpl.stopService(this);
        } else {
            globalInteractor.saveChildLock(true);
            ScreensaverServiceImpl.startScreensaver(this);
        }
    }

    /**
     * Returns the description of the first shared WatchTimeVm entry whose time equals the stored
     * watch time. Entries whose description is empty after removing spaces are skipped, so only a
     * visible label is returned.
     */
    private String getWatchTimeDescription(){
        long time = globalInteractor.queryWatchTime();
        List<WatchTimeVm> watchTimeVms = WatchTimeVm.watchTimeVms;
        for(int i = 0;i < watchTimeVms.size();i++){
            if(watchTimeVms.get(i).getTime()==time
                    && !TextUtils.isEmpty(watchTimeVms.get(i).getTimeDescription().replace(" ", ""))){
                return watchTimeVms.get(i).getTimeDescription();
            }
        }
        // Fixed fallback text, used when no entry matches or every matching entry is blank.
        return "15分钟";
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the handler after the views are
        // gone.
        RxBus2.get().unregister(ChildLockEvent.class, childLockEventRxBusSubscription);
        super.onDestroy();
    }
}
