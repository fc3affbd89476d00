/*
 * A screen for the baby's gender and birthday, with a tile that opens the timing lock settings; it
 * is reached through its route path. Gender and birthday are edited in dialogs that pass the
 * values to the baby presenter. Opening the screen and closing either dialog both request the user
 * info again, and the answer arrives in onRequestUserInfo, which fills the value labels. After a
 * successful upload the presenter calls onRequestBabyInfo, which closes any open dialog and loads
 * the user info again. onResume shows the watch-time text only while the child lock is on.
 */
package com.lab.education.ui.baby;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;
import com.lab.education.ui.parental_settings.vm.WatchTimeVm;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.BitmapUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * startActivity navigates with the same path string, so the two must match.
 */
@Route(path = "/parental/Birthday")
public class BabyInfoActivity extends BusinessBaseActivity implements View.OnClickListener, BabyContract.IBabyViewer, View.OnFocusChangeListener {

    private FitImageView genderView;
    private FitImageView birthdayView;
    private BirthdayDialog birthdayDialog;
    private GenderDialog genderDialog;
    private FitImageView settingView;
    private FitTextView activity_collect_list_subtitle_tv;
    private TextView genderValueTv;
    private TextView birthdayValueTv;
    /**
     * Both presenters are set through inject(). They must be set before onCreate calls
     * initUserBbInfo.
     */
    @Inject
    UserContract.IUserPresenter userPresenter;
    @Inject
    BabyContract.IBabyPresenter babyPresenter;


    private FitTextView mDialogBabyInfoGenderText;
    private FitTextView mDialogBabyInfoBirthdayText;
    private FitTextView mDialogBabyInfoSettingText;
    private FitTextView dialog_baby_info_setting_value;

    public static void startActivity() {

        ARouter.getInstance().build("/parental/Birthday").navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after setContentView. The three tiles share this activity as
        // their click and focus listener, which tells them apart by view id.
        setContentView(R.layout.activiy_baby_info);
        genderView = findViewById(R.id.dialog_baby_info_gender_view);
        genderView.setOnClickListener(this);
        birthdayView = findViewById(R.id.dialog_baby_info_birthday_view);
        birthdayView.setOnClickListener(this);
        settingView = findViewById(R.id.dialog_baby_info_setting_view);
        settingView.setOnClickListener(this);
        genderView.setOnFocusChangeListener(this);
        birthdayView.setOnFocusChangeListener(this);
        settingView.setOnFocusChangeListener(this);
        activity_collect_list_subtitle_tv = findViewById(R.id.activity_collect_list_subtitle_tv);
        dialog_baby_info_setting_value = findViewById(R.id.dialog_baby_info_setting_value);

        mDialogBabyInfoGenderText = findViewById(R.id.dialog_baby_info_gender_text);
        mDialogBabyInfoBirthdayText = findViewById(R.id.dialog_baby_info_birthday_text);
        mDialogBabyInfoSettingText = findViewById(R.id.dialog_baby_info_setting_text);

        genderValueTv = findViewById(R.id.dialog_baby_info_gender_value_tv);
        birthdayValueTv = findViewById(R.id.dialog_baby_info_birthday_value_tv);
        findViewById(R.id.bg).setBackground(BitmapUtil.readResid(this, R.drawable.background));
        setListener();

        // First fill of the gender and birthday labels; the result arrives in onRequestUserInfo.
        initUserBbInfo();

        loadData();
    }


    private void loadData() {

        // Colors characters 1 to 4 of the subtitle white, because the span end of 5 is exclusive.
        // The subtitle needs at least five characters, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(activity_collect_list_subtitle_tv.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity_collect_list_subtitle_tv.setText(spannableString);
    }

    private void setListener() {

    }


    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_baby_info_gender_view:

                // Each dialog is built once and then reused. Its dismiss listener reloads the
                // labels after every dismissal, whether or not a value was saved.
                if (genderDialog == null) {
                    genderDialog = new GenderDialog(this, babyPresenter);
                    genderDialog.setOnDismissListener(dialog -> {
                        initUserBbInfo();
                    });
                }
                genderDialog.show();

                break;
            case R.id.dialog_baby_info_birthday_view:


                if (birthdayDialog == null) {
                    // The birthday dialog only reports the chosen string, and the upload is
                    // started here. The gender dialog is given the presenter directly instead.
                    birthdayDialog = new BirthdayDialog(this, birthday -> {
                        babyPresenter.requestUploadBirthday(birthday);

                    });

                    birthdayDialog.setOnDismissListener(dialog -> {
                        initUserBbInfo();

                    });
                }

                birthdayDialog.show();
                break;
            case R.id.dialog_baby_info_setting_view:
                TimingLockScreenActivity.startActivity();

                break;
        }
    }

    private void initUserBbInfo() {

        userPresenter.requestUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a change to the child lock made on another screen shows when
        // the user comes back.
        Boolean isChildLock = EduApplication.instance.getAppComponent().providerGlobalInteractor().queryChildLock();


        if (!isChildLock) {
            dialog_baby_info_setting_value.setVisibility(View.GONE);
        } else {
            dialog_baby_info_setting_value.setVisibility(View.VISIBLE);
            dialog_baby_info_setting_value.setText(getWatchTimeText());
        }

    }

    /**
     * Searches WatchTimeVm.watchTimeVms in order for the stored watch time. The first entry with
     * an equal time, whose description is not empty once spaces are removed, supplies the text. If
     * nothing matches, the result is "".
     */
    private String getWatchTimeText() {
        String asString = "";
        long time = EduApplication.instance.getAppComponent().providerGlobalInteractor().queryWatchTime();

        List<WatchTimeVm> vms = WatchTimeVm.watchTimeVms;
        for (int i = 0; i < vms.size(); i++) {

            if (vms.get(i).getTime() == time && !TextUtils.isEmpty(vms.get(i).getTimeDescription().replace
                    (" ", ""))) {
                asString = vms.get(i).getTimeDescription();
                break;
            }

        }
        return asString;

    }


    /**
     * A baby sex of "0" means unset and clears the label. "1" shows the boy label, and any other
     * value, null included, shows the girl label. An empty or null birthday clears its label.
     */
    @Override
    public void onRequestUserInfo(User user) {
        if (TextUtils.equals(user.getBbsex(), "0")) {
            genderValueTv.setText("");
        } else {
            genderValueTv.setText(TextUtils.equals(user.getBbsex(), "1") ? "男宝宝" : "女宝宝");
        }

        if (TextUtils.isEmpty(user.getBirthday())) {
            birthdayValueTv.setText("");
        } else {
            birthdayValueTv.setText(user.getBirthday());
        }
    }

    @Override
    public void onRequestBabyInfo() {
        // Closes whichever dialog is open. Dismissing it runs its listener, which requests user
        // info again, in addition to the request made below.
        if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.dismiss();
        }

        if (birthdayDialog != null && birthdayDialog.isShowing()){
            birthdayDialog.dismiss();
        }

        // The upload reaches the stored user with the next user info. The prompt then opens only for
        // a logged-in user with a birthday and a baby's sex other than "0".
        userPresenter.requestUserInfo(ok -> {
            User user = userPresenter.getCurrentUserInfoByBlock();
            if (UserVm.isLogin(user) && !TextUtils.isEmpty(user.getBirthday()) && !TextUtils.equals(user.getBbsex(), "0")){
                GrowthValuePromptActivity.startBabyInfoActivity();
            }
        }, false);

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Each tile makes its label bold and switches to the focused button image. invalidate is
        // needed because setting the paint's fake-bold flag does not redraw the view by itself.
        switch (view.getId()) {
            case R.id.dialog_baby_info_gender_view:

                mDialogBabyInfoGenderText.getPaint().setFakeBoldText(b);
                mDialogBabyInfoGenderText.invalidate();
                genderView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), b ? R.drawable.btn_babylist_foc : R.drawable.btn_babylist_nor));

                break;
            case R.id.dialog_baby_info_birthday_view:
                mDialogBabyInfoBirthdayText.getPaint().setFakeBoldText(b);
                mDialogBabyInfoBirthdayText.invalidate();
                birthdayView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), b ? R.drawable.btn_babylist_foc : R.drawable.btn_babylist_nor));
                break;
            case R.id.dialog_baby_info_setting_view:

                mDialogBabyInfoSettingText.getPaint().setFakeBoldText(b);
                mDialogBabyInfoSettingText.invalidate();
                settingView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), b ? R.drawable.btn_babylist_foc : R.drawable.btn_babylist_nor));
                break;
        }
    }
}
