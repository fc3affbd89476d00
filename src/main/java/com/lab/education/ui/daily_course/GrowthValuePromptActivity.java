/*
 * Shows a short growth-value prompt screen that other screens open through the static launchers
 * below. Each launcher puts a task type, and sometimes more extras, into the intent. onCreate
 * binds the views, starts the entrance and rotation animations, then fills the text from those
 * extras. When the entrance set ends, a runnable is posted that finishes the activity 2500 ms
 * later, so the screen closes itself about 3.8 s after opening unless the user backs out first.
 * onDestroy cancels both animators and removes that runnable so nothing runs against a destroyed
 * activity.
 */
package com.lab.education.ui.daily_course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.control.view.FitConstraintLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.AnimationUtil;
import com.lab.education.util.anim.XAnimator;
import com.zenderex.activiyback.ActivityResultRequest;
import com.zenderex.tyrant.util.HandlerUtil;

/**
 * Every ARouter launcher below builds this same path as a literal string, so renaming the route
 * means editing each of them as well.
 */
@Route(path = "/curriculum/GrowthValuePromptActivity")
public class GrowthValuePromptActivity extends BusinessBaseActivity {
    /**
     * Extra keys shared by the launchers below and by loadData, which reads the task type and
     * description back from the intent.
     */
    public static final String KEY_TASK_TYPE = "TASK_TYPE";
    public static final String KEY_TASK_DESCRIPTION = "TASK_DESCRIPTION";
    public static final String KEY_TASK_VIDEO_RESOURCEID = "TASK_VIDEO_RESOURCEID";
    public static final String KEY_GROWTHVALUE = "growthvalue";
    public static final String KEY_TIP = "tip";

    /**
     * Starts the prompt through ActivityResultRequest so the caller learns when it closes. xfunc0
     * runs on every return whatever the result code or data, including RESULT_CANCELED from back,
     * and a null xfunc0 just skips the callback.
     */
    public static void startActivity(Activity activity, String taskType, String taskDescription, XFunc0 xfunc0) {
        Intent intent = new Intent(activity, GrowthValuePromptActivity.class);
        intent.putExtra(KEY_TASK_TYPE, taskType);
        intent.putExtra(KEY_TASK_DESCRIPTION, taskDescription);
        new ActivityResultRequest(activity).startForResult(intent, (code, resultCode, data) -> {
            if (xfunc0 != null) {
                xfunc0.call();
            }
        });
    }

    public static void startBabyInfoActivity() {//baby_info
        ARouter.getInstance().build("/curriculum/GrowthValuePromptActivity")
                .withString(GrowthValuePromptActivity.KEY_TASK_TYPE, "baby_info")
                .navigation();
    }

    public static void startWechatLoginActivity() {//wechat_login
        // Navigates only when the current user, fetched synchronously from the user interactor,
        // counts as logged in by UserVm.isLogin; otherwise no prompt is shown.
        if (UserVm.isLogin(EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock())) {
            ARouter.getInstance().build("/curriculum/GrowthValuePromptActivity")
                    .withString(GrowthValuePromptActivity.KEY_TASK_TYPE, "wechat_login")
                    .navigation();
        }
    }

    public static void startSignActivity() {//sign
        // Only this launcher adds the SKIP_LOGIN_CHECK_GLOBAL extra, with the key string itself as
        // the value.
        ARouter.getInstance().build("/curriculum/GrowthValuePromptActivity")
                .withString("SKIP_LOGIN_CHECK_GLOBAL", "SKIP_LOGIN_CHECK_GLOBAL")
                .withString(GrowthValuePromptActivity.KEY_TASK_TYPE, "sign")
                .navigation();
    }

    public static void startDailyCourseActivity(String videoResourceId) {
        ARouter.getInstance().build("/curriculum/GrowthValuePromptActivity")
                .withString(GrowthValuePromptActivity.KEY_TASK_TYPE, "daily_course")
                .withString(GrowthValuePromptActivity.KEY_TASK_VIDEO_RESOURCEID, videoResourceId)
                .navigation();

    }

    public static void startAddTelActivity() {
        ARouter.getInstance().build("/curriculum/GrowthValuePromptActivity")
                .withString(GrowthValuePromptActivity.KEY_TASK_TYPE, "add_tel")
                .navigation();

    }

    public static void startTimePerViewerActivity() {
        ARouter.getInstance().build("/curriculum/GrowthValuePromptActivity")
                .withString(GrowthValuePromptActivity.KEY_TASK_TYPE, "time_per_viewer")
                .navigation();

    }

    public static void startVipActivity(String growthValue, String tip) {//no_need_to_report
        ARouter.getInstance().build("/curriculum/GrowthValuePromptActivity")
                .withString(GrowthValuePromptActivity.KEY_TASK_TYPE, "no_need_to_report")
                .withString(KEY_GROWTHVALUE, growthValue)
                .withString(KEY_TIP, tip)
                .navigation();
    }

    /**
     * mBg and bg are looked up from the same id, as are mGrowthValue and growthValue, so each pair
     * refers to one view and changes to one field show on the other.
     */
    private FitConstraintLayout mBg;
    private FitTextView mGrowthValue;
    private FitConstraintLayout bg;
    private FitImageView lvBg;
    private FitImageView lvIcon;
    private FitTextView task1;
    private FitTextView growthValue;
    /**
     * The entrance set and the endless rotation are kept in fields so onDestroy can cancel them;
     * both stay null until setListener runs.
     */
    AnimatorSet animatorSet;
    ObjectAnimator animator;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value_prompt);
        initView();
        initViewState();
        setListener();
        loadData();
    }

    /**
     * A non-empty task type is shown in the growth value text with a plus in front, so "sign"
     * becomes "+sign". Only when the type is missing or empty does this method make task1 and
     * growthValue visible. A non-empty description replaces task1's text; otherwise the layout
     * text stays.
     */
    private void loadData() {
        String task_type = getIntent().getStringExtra(GrowthValuePromptActivity.KEY_TASK_TYPE);
        /*
        task_type :
            "baby_info"	基础信息提交
            "wechat_login"	微信登录
            "sign"  签到
            "daily_course"	每日课程
            "add_tel"  添加手机号码
            "time_per_viewer"  今日时间累计达标
         */
        if(!TextUtils.isEmpty(task_type)){//增加成长值提醒
            mGrowthValue.setText(TextUtils.isEmpty(task_type) ? "" : "+" + task_type);
        }else{

            task1.setVisibility(View.VISIBLE);
            growthValue.setVisibility(View.VISIBLE);
        }

        String taskDescription = getIntent().getStringExtra(KEY_TASK_DESCRIPTION);
        if(!TextUtils.isEmpty(taskDescription)){
            task1.setText(taskDescription);
        }


    }


    /**
     * Despite its name, this starts the screen's animations. XAnimator builders for lvBg, lvIcon,
     * task1 and growthValue animate TRANSLATION_Y from an offset of 1080 scaled by
     * GonScreenAdapter, and AnimationUtil plays all four together over 1300 ms.
     */
    private void setListener() {
        animatorSet = AnimationUtil.playTogether(new XAnimator.Builder()
                .target(lvBg)
                .propertyY(View.TRANSLATION_Y)
                .originValueY(GonScreenAdapter.getInstance().scaleX(1080))
                .endValueX(540)
                .build().maker(), new XAnimator.Builder()
                .target(lvIcon)
                .propertyY(View.TRANSLATION_Y)
                .originValueY(GonScreenAdapter.getInstance().scaleX(1080))
                .endValueX(540)
                .build().maker(),new XAnimator.Builder()
                .target(task1)
                .propertyY(View.TRANSLATION_Y)
                .originValueY(GonScreenAdapter.getInstance().scaleX(1080))
                .endValueX(540)
                .build().maker(),new XAnimator.Builder()
                .target(growthValue)
                .propertyY(View.TRANSLATION_Y)
                .originValueY(GonScreenAdapter.getInstance().scaleX(1080))
                .endValueX(540)
                .build().maker()
        );
        animatorSet
                .setDuration(1300)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Schedules the auto-close: finish runs 2500 ms after the entrance ends,
                        // about 3800 ms after the animation started.
                        HandlerUtil.runOnUiThreadDelay(runnable, 2500);
                    }
                });
        animatorSet.start();

        // Makes one full turn from the current rotation every 3000 ms at constant speed and
        // repeats without end, so it stops only when onDestroy cancels it.
        animator = ObjectAnimator.ofFloat(lvBg, "rotation", lvBg.getRotation(), lvBg.getRotation() + 360);
        animator.setDuration(3000);
        //设置动画的插值器为匀速插值器
        animator.setInterpolator(new LinearInterpolator());
        //设置ValueAnimator值的重复执行次数
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

    }

    /**
     * Kept as a single instance so that onDestroy removes the same object that onAnimationEnd
     * posted.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        // Must come after animatorSet.cancel. Cancelling a running set still triggers
        // onAnimationEnd, which posts the runnable, so removing it last keeps finish from being
        // called on a destroyed activity.
        HandlerUtil.removeRunnable(runnable);
        super.onDestroy();
    }

    private void initView() {
        mBg = (FitConstraintLayout) findViewById(R.id.bg);
        mGrowthValue = (FitTextView) findViewById(R.id.growth_value);
        bg = (FitConstraintLayout) findViewById(R.id.bg);
        lvBg = (FitImageView) findViewById(R.id.lvBg);
        lvIcon = (FitImageView) findViewById(R.id.lvIcon);
        task1 = (FitTextView) findViewById(R.id.task1);
        growthValue = (FitTextView) findViewById(R.id.growth_value);
    }

    private void initViewState() {
    }

    /**
     * On a back key-down, as judged by AppKeyCodeUtil, the result is marked cancelled before the
     * default key handling runs; other keys and key-up events pass through unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AppKeyCodeUtil.isKeyDown(event)) {
            if (AppKeyCodeUtil.isBack(keyCode)) {
                setResult(RESULT_CANCELED);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_CANCELED before super finishes the activity, so the launcher's callback sees
        // a cancel; the auto-close path through the runnable leaves the default result.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
