/*
 * Shows a number keypad over a blurred background and feeds tapped digits into CalculatorView,
 * which reports whether the answer is right. DEFAULT_MODE guards timed-lock settings, and
 * NEED_MODE unlocks the child lock. Callers start the page through the static helpers, which
 * launch it for a result and turn the custom result code into a boolean callback. In NEED_MODE
 * neither back nor a wrong answer closes the page, and the helpers also store the child-lock state
 * and post lock events around it.
 */
package com.lab.education.ui.parental_settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.rxevents.ChildLockEvent;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.parental_settings.view.CalculatorView;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.MainLooper;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.activiyback.ActivityResultRequest;

public class PasswordActivity extends BusinessBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Set on a correct answer. The launcher's callback counts only this value as success, and any
     * other code, including a page closed with back, as failure.
     */
    private static final int RESULT_CODE = 1461;
    public static final String MODE_KEY = "mode-key";
    public static final String DEFAULT_MODE = "DEFAULT_MODE";
    public static final String NEED_MODE = "NEED_MODE";
    private FitTextView mNum9;
    private FitTextView mNum8;
    private FitTextView mNum7;
    private FitTextView mNum6;
    private FitTextView mNum1;
    private FitTextView mNum0;
    private FitTextView mTitle;
    private FitTextView mNum5;
    private FitTextView mNum4;
    private FitTextView mNum3;
    private FitTextView mNum2;
    private CalculatorView mCalculatorView;
    private FitImageView password_bg;
    /**
     * Mode read from the intent or from restored state; it decides the title text and whether back
     * or a wrong answer can close the page.
     */
    private String mTempMode;


    public static void startActivity(final Context context, final XFunc1<Boolean> callback) {
        startActivity(context, DEFAULT_MODE, callback);
    }

    /**
     * 以 NEED_MODE 启动，并将儿童锁标记为解锁中
     */
    public static void startActivityByNeed(final Context context, final XFunc1<Boolean> callback) {
        // Marks the lock as unlocking: posts the locking event and stores the unlocking state with
        // the child lock switched off.
        startActivity(context, NEED_MODE, callback);
        ChildLockEvent.poseLocking();
        GlobalInteractor globalInteractor = EduApplication.instance.getAppComponent().providerGlobalInteractor();
        globalInteractor.saveChildLockUnlock("child_lock_state_unlocking");
        globalInteractor.saveChildLock(false);
    }


    private static void startActivity(final Context context, final String mode, final XFunc1<Boolean> callback) {
        // Any other mode string is ignored and nothing is started.
        if (!TextUtils.equals(mode, DEFAULT_MODE) && !TextUtils.equals(mode, NEED_MODE)) {
            return;
        }
        MainLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, PasswordActivity.class);
                intent.putExtra(MODE_KEY, mode);
                // An Application context cannot receive activity results, so the page is started
                // in a new task and the callback is not called; any other context is cast to
                // Activity.
                if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    new ActivityResultRequest((Activity) context).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            // On success, NEED_MODE also posts the unlock event, and both modes
                            // store the idle lock state. The callback gets true only for
                            // RESULT_CODE, so a back press in DEFAULT_MODE yields false.
                            if (resultCode == RESULT_CODE) {
                                /**
                                 * 如果密码页面消除了 需要发送unLockEvent
                                 */
                                if (TextUtils.equals(mode, PasswordActivity.NEED_MODE)) {
                                    ChildLockEvent.poseUnlock();
                                }
                                EduApplication.instance.getAppComponent().providerGlobalInteractor().saveChildLockUnlock("child_lock_state_idle");
                            }
                            if (callback != null) {
                                callback.call(resultCode == RESULT_CODE);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        initView();
        // initData must run before loadData, which reads the mode to pick the title.
        initData(savedInstanceState);
        setListener();
        loadData();
    }

    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation the saved mode wins, falling back to DEFAULT_MODE if the key is
            // missing.
            mTempMode = savedInstanceState.getString(MODE_KEY, DEFAULT_MODE);
        } else {
            mTempMode = getIntent().getStringExtra(MODE_KEY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the mode across recreation, so NEED_MODE still blocks back afterward.
        outState.putString(MODE_KEY, mTempMode);
        super.onSaveInstanceState(outState);
    }

    private void loadData() {
        ImageLoader.getInstance().loadImage(this, ImageConfigImpl.builder().imageView(password_bg).blurValue(25).url(R.drawable.background).build());
        // Any mode other than DEFAULT_MODE gets the unlock title.
        mTitle.setText(TextUtils.equals(mTempMode, DEFAULT_MODE) ? "输入正确答案后可设置定时锁屏" : "输入正确答案后可解锁!");

    }

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    private void initView() {
        mNum9 = (FitTextView) findViewById(R.id.num9);
        mNum8 = (FitTextView) findViewById(R.id.num8);
        mNum7 = (FitTextView) findViewById(R.id.num7);
        mNum6 = (FitTextView) findViewById(R.id.num6);
        mNum1 = (FitTextView) findViewById(R.id.num1);
        mNum0 = (FitTextView) findViewById(R.id.num0);
        mTitle = (FitTextView) findViewById(R.id.title);
        mNum5 = (FitTextView) findViewById(R.id.num5);
        mCalculatorView = (CalculatorView) findViewById(R.id.calculatorView);
        mNum4 = (FitTextView) findViewById(R.id.num4);
        mNum3 = (FitTextView) findViewById(R.id.num3);
        mNum2 = (FitTextView) findViewById(R.id.num2);
        password_bg = (FitImageView) findViewById(R.id.password_bg);
    }


    private void setListener() {
        // All ten digit keys route clicks through KeyProxyListener to this activity's onClick, and
        // focus changes to its zoom effect.
        mNum1.setOnClickListener(new KeyProxyListener(this));
        mNum2.setOnClickListener(new KeyProxyListener(this));
        mNum3.setOnClickListener(new KeyProxyListener(this));
        mNum4.setOnClickListener(new KeyProxyListener(this));
        mNum5.setOnClickListener(new KeyProxyListener(this));
        mNum6.setOnClickListener(new KeyProxyListener(this));
        mNum7.setOnClickListener(new KeyProxyListener(this));
        mNum8.setOnClickListener(new KeyProxyListener(this));
        mNum9.setOnClickListener(new KeyProxyListener(this));
        mNum0.setOnClickListener(new KeyProxyListener(this));
        mNum1.setOnFocusChangeListener(this);
        mNum2.setOnFocusChangeListener(this);
        mNum3.setOnFocusChangeListener(this);
        mNum4.setOnFocusChangeListener(this);
        mNum5.setOnFocusChangeListener(this);
        mNum6.setOnFocusChangeListener(this);
        mNum7.setOnFocusChangeListener(this);
        mNum8.setOnFocusChangeListener(this);
        mNum9.setOnFocusChangeListener(this);
        mNum0.setOnFocusChangeListener(this);
        mCalculatorView.setCallBack(new XFunc1<Boolean>() {
            @Override
            public void call(Boolean isSuccess) {
                // A correct answer sets RESULT_CODE and finishes. A wrong answer in NEED_MODE
                // returns silently and keeps the page open, so the lock stays. A wrong answer in
                // DEFAULT_MODE shows a toast and finishes without a result, which the launcher
                // reads as false.
                if (isSuccess) {
                    setResult(RESULT_CODE);
                } else {
                    if (isBack()) {
                        return;
                    }
                    showToast("答案不对，要好好学习喔");
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Uses the key's own label as the digit: a key reading 7 adds 7, and an empty label adds
        // 0.
        if (!(v instanceof TextView)) {
            return;
        }
        String num = ((TextView) v).getText().toString();
        mCalculatorView.addAnswer(Integer.valueOf(TextUtils.isEmpty(num) ? "0" : num));
    }

    @Override
    public void onBackPressed() {
        // In NEED_MODE back presses are swallowed, so the lock page cannot be dismissed.
        if (!isBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In NEED_MODE this also consumes back key-down events recognised by AppKeyCodeUtil,
        // before default handling can close the page.
        if (AppKeyCodeUtil.isBack(keyCode) && isBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isBack() {
        return TextUtils.equals(mTempMode, NEED_MODE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CurrentAnimUtil.zoomAnimation(v, hasFocus);
    }
}
