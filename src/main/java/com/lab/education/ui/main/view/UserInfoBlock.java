/*
 * Shows two telescoping buttons, a membership button and a personal-centre button, whose titles,
 * images and login flag follow the current user's login and membership state. The constructor
 * injects the presenter, inflates the layout, wires listeners and bus subscriptions, then asks the
 * presenter for user info. onRequestUserInfo picks one of three display states from a User, and
 * the user-switch and user-update bus events call it directly. A successful-payment event triggers
 * a fresh presenter request for logged-in users, and onDestroy unregisters the three bus
 * subscriptions.
 */
package com.lab.education.ui.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.xfunc.func.XFunc0R;
import com.lab.education.R;
import com.lab.education.bll.rxevents.SuccessfulPushForPaymentEvent;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.control.combined.main.TelescopicButton;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.base.BaseLinearLayout;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.AnimationUtil;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import javax.inject.Inject;

public class UserInfoBlock extends BaseLinearLayout implements UserContract.IUserViewer {

    private TelescopicButton mMember;
    private TelescopicButton mPersonalCenter;

    private RxBusSubscription<SwitchUserEvent> switchUserEventRxBusSubscription;
    private RxBusSubscription<UpdateUserInfoEvent> updateUserInfoEventRxBusSubscription;
    private RxBusSubscription<SuccessfulPushForPaymentEvent> buyMemBerClickCallBackEventRxBusSubscription;

    /**
     * Optional hooks run when a down-direction key is pressed on each button; their return value
     * decides whether the key event is consumed.
     */
    private XFunc0R<Boolean> mMemberClickDown;
    private XFunc0R<Boolean> mPersonalCenterDown;

    /**
     * Package-private so the members injector can assign it directly; it is null until inject runs
     * at the start of the constructor.
     */
    @Inject
    UserContract.IUserPresenter mPresenter;


    public UserInfoBlock(Context context) {
        this(context, null);
    }

    public UserInfoBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: injection comes first because loadData and the payment handler use
     * mPresenter, and initView must run before setListener, which attaches to the two buttons that
     * initView looks up.
     */
    public UserInfoBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewerComponent().inject(this);
        initView();
        setListener();
        loadData();
    }

    private void loadData() {
        mPresenter.requestUserInfo();
    }

    /**
     * Last slide animation of the personal-centre button, kept so the next expand or collapse can
     * end it first.
     */
    ValueAnimator valueAnimator;

    private void setListener() {
        // slide distance of the personal centre button while the member button is expanded
        final int value = GonScreenAdapter.getInstance().scaleX(168);
        mMember.setTelescopicChange(telescopicState -> {
            // Ending the previous animator snaps the button to that animation's end position, so
            // the new one starts from a settled value instead of running alongside it.
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            // Expanded (true) slides the button from 0 to -value, and collapsed slides it from
            // -value back to 0; with value 168 after scaling, expansion moves it 168 to the left
            // and collapse returns it to 0.
            valueAnimator = AnimationUtil.translationX(mPersonalCenter,
                    telescopicState ? 0 : -value,
                    telescopicState ? -value : 0);
            valueAnimator.start();
        });

        mMember.setNeedCloseAnim(() -> true);

        mMember.setOnClickListener(new KeyProxyListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterVipActivity.start();
            }
        }));

        mMember.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the press (ACTION_DOWN) of a key that AppKeyCodeUtil treats as down is
                // routed to the hook. With no hook, or for any other key or action, returning
                // false leaves the event to normal focus navigation.
                if (event.getAction() == KeyEvent.ACTION_DOWN && AppKeyCodeUtil.isDown(keyCode)
                        && mMemberClickDown != null) {
                    return mMemberClickDown.call();
                }
                return false;
            }
        });

        mPersonalCenter.setOnClickListener(new KeyProxyListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/member_centre")
                        .navigation();
            }
        }));

        mPersonalCenter.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same routing as the membership button, using the personal-centre hook.
                if (event.getAction() == KeyEvent.ACTION_DOWN && AppKeyCodeUtil.isDown(keyCode) && mPersonalCenterDown != null) {
                    return mPersonalCenterDown.call();
                }
                return false;
            }
        });

        switchUserEventRxBusSubscription = RxBus2.get().register(SwitchUserEvent.class);
        // Events are moved to the main thread because the handler updates views; the subscriber is
        // an inner class of the subscription, so it is created from that subscription instance.
        switchUserEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(switchUserEventRxBusSubscription).new RestrictedSubscriber<SwitchUserEvent>() {
                    @Override
                    public void onNextCompat(SwitchUserEvent notifyUserEvent) {
                        // A switched user is rendered straight from the event without asking the
                        // presenter again.
                        onRequestUserInfo(notifyUserEvent.getUser());
                    }
                });

        updateUserInfoEventRxBusSubscription = RxBus2.get().register(UpdateUserInfoEvent.class);
        updateUserInfoEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(updateUserInfoEventRxBusSubscription).new RestrictedSubscriber<UpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(UpdateUserInfoEvent notifyUserEvent) {
                        // Updated user data is likewise applied directly from the event.
                        onRequestUserInfo(notifyUserEvent.getUser());
                    }
                });

        buyMemBerClickCallBackEventRxBusSubscription = RxBus2.get().register(SuccessfulPushForPaymentEvent.class);
        buyMemBerClickCallBackEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(buyMemBerClickCallBackEventRxBusSubscription).new RestrictedSubscriber<SuccessfulPushForPaymentEvent>() {
                    @Override
                    public void onNextCompat(SuccessfulPushForPaymentEvent event) {
                        buyMemBer(event.getPaySuccessful());
                    }
                });
    }

    /**
     * Asks the presenter again only when the event reports success and the presenter's current
     * user is logged in; otherwise it returns without a request.
     */
    private void buyMemBer(boolean PaySuccessful) {
        if (!PaySuccessful) return;
        User currentUserInfo = mPresenter.getCurrentUserInfoByBlock();
        if (!UserVm.isLogin(currentUserInfo)) return;
        mPresenter.requestUserInfo();
    }

    private void initView() {
        // Inflates into this layout itself, so both buttons are found directly on this view.
        inflate(getContext(), R.layout.layout_use_info, this);
        setOrientation(HORIZONTAL);
        mPersonalCenter = findViewById(R.id.personalCenters);
        mMember = findViewById(R.id.member);
    }

    /**
     * Member state: the membership button gets the first image argument, which onRequestUserInfo
     * fills with the user's vpic, and the personal-centre button gets the second, the avatar. For
     * each button, changeTelescopicState receives the button's current focus before
     * telescopicStateLoadData runs.
     */
    private void loginMemberInfo(String userIcon, String vIcon) {

        mMember.setTitle("续费")
                .isLogin(true)
                .setLoginData(userIcon)
                .setDefaultImage(R.drawable.icon_tool_vip_nor, R.drawable.icon_tool_vip_foc);
        mMember.changeTelescopicState(mMember.isFocused());
        mMember.telescopicStateLoadData();

        mPersonalCenter.setTitle("我的")
                .setLoginData(vIcon)
                .isLogin(true)
                .setDefaultImage(R.drawable.icon_tool_user_nor, R.drawable.icon_tool_user_foc);
        mPersonalCenter.changeTelescopicState(mPersonalCenter.isFocused());
        mPersonalCenter.telescopicStateLoadData();
    }

    /**
     * Logged in but not a member: the titles match the member state, but the membership button's
     * login image is set to null while the personal centre still shows the avatar.
     */
    private void loginInfo(String vIcon) {

        mMember.setTitle("续费")
                .isLogin(true)
                .setLoginData(null)
                .setDefaultImage(R.drawable.icon_tool_vip_nor, R.drawable.icon_tool_vip_foc);
        mMember.changeTelescopicState(mMember.isFocused());
        mMember.telescopicStateLoadData();

        mPersonalCenter.setTitle("我的")
                .setLoginData(vIcon)
                .isLogin(true)
                .setDefaultImage(R.drawable.icon_tool_user_nor, R.drawable.icon_tool_user_foc);
        mPersonalCenter.changeTelescopicState(mPersonalCenter.isFocused());
        mPersonalCenter.telescopicStateLoadData();
    }

    /**
     * Logged-out state: both buttons get their logged-out titles and default images, and
     * setLoginData is not called.
     */
    private void notLoginInfo() {

        mMember.setTitle("会员")
                .isLogin(false)
                .setDefaultImage(R.drawable.icon_tool_vip_nor, R.drawable.icon_tool_vip_foc);

        mPersonalCenter.setTitle("登录")
                .isLogin(false)
                .setDefaultImage(R.drawable.icon_tool_user_nor, R.drawable.icon_tool_user_foc);

        mMember.changeTelescopicState(mMember.isFocused());
        mMember.telescopicStateLoadData();

        mPersonalCenter.changeTelescopicState(mPersonalCenter.isFocused());
        mPersonalCenter.telescopicStateLoadData();
    }


    /**
     * Gives focus to the personal-centre button; requestFocusFromTouch also covers the case where
     * the device is in touch mode.
     */
    public void getFocus() {
        mPersonalCenter.requestFocus();
        mPersonalCenter.requestFocusFromTouch();
    }

    @Override
    public void onDestroy() {
        // All three bus subscriptions are unregistered before the base teardown runs.
        RxBus2.get().unregister(SuccessfulPushForPaymentEvent.class, buyMemBerClickCallBackEventRxBusSubscription);
        RxBus2.get().unregister(SwitchUserEvent.class.getName(), switchUserEventRxBusSubscription);
        RxBus2.get().unregister(UpdateUserInfoEvent.class.getName(), updateUserInfoEventRxBusSubscription);

        super.onDestroy();
    }

    /**
     * Replaces the single down-key hook rather than adding another one; passing null turns it off.
     */
    public void addMemberClickDown(XFunc0R<Boolean> xFunc0R) {
        mMemberClickDown = xFunc0R;
    }

    public void addPersonalCenter(XFunc0R<Boolean> xFunc0R) {
        mPersonalCenterDown = xFunc0R;
    }

    /*UserContract.IUserViewer*/

    @Override
    public void onRequestUserInfo(User userSerializable) {
        // Three cases: not logged in, logged-in member and logged-in non-member. The membership
        // check runs only once login is confirmed.
        if (!UserVm.isLogin(userSerializable)) {
            notLoginInfo();
        } else {
            if (UserVm.isMember(userSerializable)) {
                loginMemberInfo(userSerializable.getVpic(), userSerializable.getAvatar());
            } else {
                loginInfo(userSerializable.getAvatar());
            }
        }
    }
}
