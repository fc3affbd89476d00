/*
 * Home-screen block with an avatar button, a parental-settings entry and a member-centre button
 * whose look follows discount info from the main presenter. The constructor injects both
 * presenters, binds the views, attaches click and bus listeners, and then asks the user presenter
 * for the current user. Every user result goes through onRequestUserInfo, whether it comes from
 * that first request, a SwitchUserEvent or an UpdateUserInfoEvent. That method restyles the
 * member-centre button from the discount info and loads the avatar according to login state.
 * onDestroy unregisters both bus subscriptions.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.gonzalez.GonScreenAdapter;
import com.lab.education.R;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.control.combined.main.ImageTextBlock;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitMarqueeTextView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.base.BaseLinearLayout;
import com.lab.education.ui.main.MainContract;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.glide.ImageConfig;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TabStateBlock extends BaseLinearLayout implements UserContract.IUserViewer {
    private ImageTextBlock mMyButton;
    private ImageTextBlock myParentalSettings;
    FitMarqueeTextView userCenter;
    private FitImageView icon;
    /**
     * Set by TabStateBlock_MembersInjector, which writes the field directly, so it cannot be
     * private; it is null until inject runs in the constructor.
     */
    @Inject
    UserContract.IUserPresenter userPresenter;
    /**
     * Kept in a field so that onDestroy can unregister this same subscription object.
     */
    private RxBusSubscription<SwitchUserEvent> switchUserEventRxBusSubscription;
    private RxBusSubscription<UpdateUserInfoEvent> updateUserInfoEventRxBusSubscription;

    @Inject
    MainContract.IMainPresenter mainPresenter;

    public TabStateBlock(Context context) {
        this(context, null);
    }

    public TabStateBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. Injection comes first because the last call uses userPresenter. The
     * views must be bound before setListener attaches listeners to them and before the user
     * callback touches them.
     */
    public TabStateBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewerComponent().inject(this);
        initView();
        setListener();
        userPresenter.requestCurrentUser(this::onRequestUserInfo);
    }

    private void setListener() {
        // Only this listener is wrapped in KeyProxyListener; it navigates through ARouter to the
        // member-centre route.
        mMyButton.setOnClickListener(new KeyProxyListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/member_centre").navigation();
            }
        }));
        myParentalSettings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus2.get().post(new StatisticsEvent("sy_jzsz"));
                BabyInfoActivity.startActivity();
            }
        });

        userCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus2.get().post(new StatisticsEvent("sy_hyzx"));
                RouterVipActivity.start(true, false, true, false, null);
            }
        });

        switchUserEventRxBusSubscription = RxBus2.get().register(SwitchUserEvent.class);
        // Bus events are observed on the Android main thread because onRequestUserInfo changes
        // views.
        switchUserEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(switchUserEventRxBusSubscription.new RestrictedSubscriber<SwitchUserEvent>() {
                    @Override
                    public void onNextCompat(SwitchUserEvent value) {
                        onRequestUserInfo(value.getUser());
                    }
                });
        updateUserInfoEventRxBusSubscription = RxBus2.get().register(UpdateUserInfoEvent.class);
        updateUserInfoEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateUserInfoEventRxBusSubscription.new RestrictedSubscriber<UpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(UpdateUserInfoEvent value) {
                        // 更新用户信息
                        onRequestUserInfo(value.getUser());
                    }
                });
    }

    private void initView() {
        // Inflates into this layout itself, so the findViewById calls below search the inflated
        // children.
        inflate(getContext(), R.layout.layout_tab_state_block, this);
        mMyButton = (ImageTextBlock) findViewById(R.id.myButton);
        mMyButton.loadTitle("我的", "请登录");
        myParentalSettings = (ImageTextBlock) findViewById(R.id.myParentalSettings);
        userCenter = (FitMarqueeTextView) findViewById(R.id.userCenter);
        // Draws userCenter above its siblings in this layout.
        userCenter.bringToFront();
        // While focused, the text scrolls as a marquee and turns bold; on focus loss it reverts to
        // an end ellipsis and the default typeface (null).
        userCenter.setOnFocusChangeListener((v, hasFocus) -> {
            FitMarqueeTextView t = (FitMarqueeTextView) v;
            t.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            t.setHorizontallyScrolling(hasFocus);
            userCenter.setTypeface(hasFocus ? Typeface.defaultFromStyle(Typeface.BOLD) : null);
        });


        myParentalSettings.loadTitle("家长设置", "家长设置");
        myParentalSettings.loadViewData();
        icon = (FitImageView) findViewById(R.id.icon);
    }

    /**
     * Makes two independent updates: the discount callback restyles userCenter, and the login
     * check below sets mMyButton; the second does not wait for the first. Example: a logged-in
     * non-member, with a discount msg and no logo, gets a 451-wide button showing msg with no left
     * icon, and their avatar url goes to mMyButton.
     */
    @Override
    public void onRequestUserInfo(User user) {
        mainPresenter.requestDiscountInfo(discountInfo -> {
            // An empty message falls back to the narrow default button, whoever the user is.
            if (TextUtils.isEmpty(discountInfo.getMsg())) { //no data
                loadNoLoginInfo();
            } else {
                // With no logo, the button is wide and shows text only; any left drawable left
                // from an earlier logo is removed.
                if (TextUtils.isEmpty(discountInfo.getLogo())) {
                    userCenter.setGonWidth(451);
                    userCenter.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sel_vip_long_btn));
                    userCenter.setGonDrawableLeft(null, 0, 0, 0);
                    userCenter.setGonPaddingTop(0);

                    userCenter.setText(!TextUtils.isEmpty(discountInfo.getMsg()) ? discountInfo.getMsg() : "会员中心");
                } else {
                    userCenter.setText(discountInfo.getMsg());
                    userCenter.setGonWidth(451);
                    userCenter.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sel_vip_long_btn));
                    userCenter.setGonPaddingTop(0);
                    // The logo is loaded as a circle, scaled from 54, into icon; on success the
                    // same drawable is also set as userCenter's left drawable.
                    ImageLoader.getInstance().loadImage
                            (
                                    getContext(),
                                    ImageConfigImpl
                                            .builder()
                                            .url(discountInfo.getLogo())
                                            .isCircle(true)
                                            .setWidth(GonScreenAdapter.getInstance().scaleX(54))
                                            .setHeight(GonScreenAdapter.getInstance().scaleX(54))
                                            .setLoadImageSuccess(new ImageConfig.ILoadImageSuccess() {
                                                @Override
                                                public boolean onSuccess(Drawable drawable, Object model) {
                                                    userCenter.setGonDrawableLeft(drawable, 0, 54, 54);
                                                    return true;
                                                }
                                            })
                                            .imageView(icon)
                                            .build()
                            );
                }
            }
        });
        // When the user is not logged in, the avatar is cleared and the method returns, skipping
        // the member check.
        if (!UserVm.isLogin(user)) {
            /** 未登录 */
            notLoginInfo();
            return;
        }
        if (UserVm.isMember(user)) {
            /** 会员 */
            loginMemberInfo(user.getAvatar());
        } else {
            /** 普通 */
            loginInfo(user.getAvatar());
        }
    }

    /**
     * Sets the narrow default button: width 202, the short background, no left drawable, top
     * padding -6 and the fixed label. It is used whenever the discount msg is empty.
     */
    private void loadNoLoginInfo() {
        userCenter.setGonWidth(202);
        userCenter.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sel_vip_btn));
        userCenter.setGonDrawableLeft(null, 0, 0, 0);
        userCenter.setGonPaddingTop(-6);
        userCenter.setText("会员中心");
    }

    /**
     * 用户数据
     */
    private void loginInfo(String url) {
        mMyButton.loadBg(url);
        mMyButton.loadViewData();
    }

    /**
     * Performs the same steps as loginInfo, here for members.
     */
    private void loginMemberInfo(String url) {
        mMyButton.loadBg(url);
        mMyButton.loadViewData();
    }

    /**
     * 用户数据
     */
    private void notLoginInfo() {
        // Passes an empty url in place of an avatar, then refreshes the button.
        mMyButton.loadBg("");
        mMyButton.loadViewData();
    }

    @Override
    public void onDestroy() {
        // Unregisters by event class name using the stored subscriptions, so bus events stop
        // reaching this view, before the base class runs its own teardown.
        RxBus2.get().unregister(SwitchUserEvent.class.getName(), switchUserEventRxBusSubscription);
        RxBus2.get().unregister(UpdateUserInfoEvent.class.getName(), updateUserInfoEventRxBusSubscription);
        super.onDestroy();
    }
}
