/*
 * Shows the current user's level icon, nickname and growth value, plus a rule-description button
 * that opens a legend dialog. The constructor does its work in a fixed order: it inflates and
 * injects the presenter, ties the hosting activity's destroy event to this view's cleanup, sets up
 * the click listener and the event-bus subscription, then asks the presenter for the current user.
 * The presenter's answer goes to onRequestUserInfo, which fills the widgets for a logged-in user
 * or shows placeholder text otherwise. Each UpdateUserInfoEvent on the bus runs the same request
 * again on the main thread, so the header follows later user changes.
 */
package com.lab.education.ui.daily_course.view;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.base.BaseLinearLayout;
import com.lab.education.ui.daily_course.GrowthValueLegendDialog;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.CurrentUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * 描述：成长值用信息view
 *
 */


public class GrowthValueUserInfoView extends BaseLinearLayout implements UserContract.IUserViewer {

    /**
     * Holds the level icon, or is cleared when there is no icon or no login.
     */
    private FitImageView image;
    private FitTextView username;
    private FitTextView growthValue;
    /**
     * Set by the injection call in initView and null before it, so nothing may use it earlier.
     */
    @Inject
    UserContract.IUserPresenter userPresenter;
    /**
     * Created on the first click and kept for later clicks.
     */
    private GrowthValueLegendDialog growthValueLegendDialog;
    /**
     * Kept so that onDestroy can unregister the same subscription that setListener registered.
     */
    private RxBusSubscription<UpdateUserInfoEvent> updateUserInfoEventRxBusSubscription;

    public GrowthValueUserInfoView(Context context) {
        this(context, null);
    }

    public GrowthValueUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initView injects userPresenter, which loadData needs, and setListener
     * creates the subscription before the lifecycle hook can ever unregister it.
     */
    public GrowthValueUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initViewState();
        setListener();
        loadData();
    }

    /**
     * The observer is added only when the context resolves to a FragmentActivity; for any other
     * context this method registers nothing.
     */
    private void initViewState() {
        Activity activity = CurrentUtil.findActivity(getContext());
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // Forwards the activity's destroy to this view's onDestroy, which drops the
                    // bus subscription.
                    GrowthValueUserInfoView.this.onDestroy();
                }
            });
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_growth_value_user, this);
        // Fills userPresenter; it has to run before loadData.
        getViewerComponent().inject(this);
        image = (FitImageView) findViewById(R.id.lv);
        username = (FitTextView) findViewById(R.id.username);
        growthValue = (FitTextView) findViewById(R.id.growthValue);
        // Bold is drawn by the paint, so the view keeps its usual typeface.
        growthValue.getPaint().setFakeBoldText(true);
    }

    private void loadData() {
        // The callback sends the user through onRequestUserInfo, the same path a direct viewer
        // callback takes.
        userPresenter.requestCurrentUser(new XFunc1<User>() {
            @Override
            public void call(User user) {
                onRequestUserInfo(user);
            }
        });
    }

    private void setListener() {
        findViewById(R.id.ruleDescription).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEvent.post("czz_gz");
                // Uses the clicked view's context the first time and reuses the instance after
                // that.
                if (growthValueLegendDialog == null) {
                    growthValueLegendDialog = new GrowthValueLegendDialog(v.getContext());
                }
                // Repeated clicks while the dialog is open do nothing, so it never opens twice.
                if (growthValueLegendDialog.isShowing()) {
                    return;
                }
                growthValueLegendDialog.show();
            }
        });
        // Each UpdateUserInfoEvent posted on the bus leads to another user request.
        updateUserInfoEventRxBusSubscription = RxBus2.get().register(UpdateUserInfoEvent.class);
        // Events are moved to the main thread before loadData runs, so the update starts from the
        // UI thread.
        updateUserInfoEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateUserInfoEventRxBusSubscription.new RestrictedSubscriber<UpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(UpdateUserInfoEvent caseThreeEvent) {
                        loadData();
                    }
                });
    }

    @Override
    public void onRequestUserInfo(User user) {
        // For example, a logged-in user with curexper 30 and maxexper 100 sees "成长值 30/100" under
        // the nickname.
        if (UserVm.isLogin(user)) {
            if (!TextUtils.isEmpty(user.getLevelicon())) {
                ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl
                        .builder()
                        .imageView(image)
                        .url(user.getLevelicon())
                        .build());
            } else {
                // Both the background and the drawable are cleared so that an icon from an earlier
                // user is not left behind.
                image.setBackground(null);
                image.setImageDrawable(null);
            }
            username.setText(user.getNickname());
            growthValue.setText("成长值 " + user.getCurexper() + "/" + user.getMaxexper());
        } else {
            // When nobody is logged in, fixed placeholder texts replace the nickname and the
            // value, and the icon is cleared.
            username.setText("记录宝宝的成长里程");
            growthValue.setText("成长值计划");
            image.setBackground(null);
            image.setImageDrawable(null);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters by the event class name, the same class that setListener registered, before
        // the base cleanup runs.
        RxBus2.get().unregister(UpdateUserInfoEvent.class.getName(), updateUserInfoEventRxBusSubscription);
        super.onDestroy();
    }
}
