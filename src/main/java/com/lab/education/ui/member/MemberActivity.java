/*
 * Member-centre screen: onCreate binds the injected presenter, finds the views, subscribes to
 * UpdateUserInfoEvent and asks the presenter for the current user. The presenter callback and each
 * update event both go through onRequestUserInfo, which fills the avatar, nickname, membership
 * text, VIP badge and promo message. Clicks open other screens and post StatisticsEvents, and the
 * user entry opens a logout dialog. Focus changes zoom the entry and animate its paired GravView.
 * The bus subscription is kept in a field so onDestroy can unregister it, and buyMemBer reloads
 * the user after a purchase.
 */
package com.lab.education.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.control.view.grav.GravView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.collect.CollectMainActivity;
import com.lab.education.ui.daily_course.DailyCourseActivity;
import com.lab.education.ui.member.dialog.LogoutDialog;
import com.lab.education.ui.record.RecordMainActivity;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * 个人中心界面
 */
@Route(path = "/user/member_centre")
public class MemberActivity extends BusinessBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private ImageView avatarIv;
    private ImageView vipIv;
    private TextView nicknameTv;
    private TextView vipTypeTv;
    private GonConstraintLayout userView;
    /**
     * Each SpecialFrameLayout entry and the user view are paired with a GravView that
     * onFocusChange animates when that entry gains or loses focus.
     */
    private GravView userViewGv;
    private SpecialFrameLayout purchaseIv;
    private GravView purchaseGv;
    private SpecialFrameLayout infoIv;
    private GravView infoGv;
    private SpecialFrameLayout recordIv;
    private GravView recordGv;
    private SpecialFrameLayout collectIv;
    private GravView collectGv;
    private TextView messageTv;
    /**
     * Filled by MemberActivity_MembersInjector, and onCreate calls bind on it directly, so it must
     * be injected before onCreate's body runs.
     */
    @Inject
    UserContract.IUserPresenter userPresenter;
    private SpecialFrameLayout daily_course;
    private GravView daily_course_grav;
    /**
     * Kept so onDestroy can unregister the same subscription that setListener created.
     */
    private RxBusSubscription<UpdateUserInfoEvent> updateUserInfoEventRxBusSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // The order matters: the layout must be set before initView can find views, and initView
        // must run before loadData or an update event, because onRequestUserInfo writes to those
        // views.
        userPresenter.bind(this);
        initView();
        setListener();
        loadData();
    }

    private void initView() {
        BitmapUtil.setLargeBackground(findViewById(R.id.activity_member_root_view), R.drawable.background);

        avatarIv = findViewById(R.id.dialog_member_avatar_iv);
        vipIv = findViewById(R.id.dialog_member_vip_iv);
        nicknameTv = findViewById(R.id.dialog_member_nickname_tv);
        vipTypeTv = findViewById(R.id.activity_member_vip_type_tv);

        userView = findViewById(R.id.dialog_member_user_iv);
        // Focus is requested in a posted Runnable, so it runs after onCreate returns, once the
        // view hierarchy is attached, and the user entry starts with focus.
        userView.post(() -> userView.requestFocus());
        userView.setOnClickListener(this);
        userView.setOnFocusChangeListener(this);

        purchaseIv = findViewById(R.id.dialog_member_purchase_iv);
        purchaseIv.setOnClickListener(this);
        purchaseIv.setOnFocusChangeListener(this);

        infoIv = findViewById(R.id.dialog_member_info_iv);
        infoIv.setOnClickListener(this);
        infoIv.setOnFocusChangeListener(this);

        recordIv = findViewById(R.id.dialog_member_record_iv);
        recordIv.setOnClickListener(this);
        recordIv.setOnFocusChangeListener(this);

        // 每日课程入口
        daily_course = findViewById(R.id.daily_course);
        daily_course.setOnClickListener(this);
        daily_course.setOnFocusChangeListener(this);

        collectIv = findViewById(R.id.dialog_member_collect_iv);
        collectIv.setOnClickListener(this);
        collectIv.setOnFocusChangeListener(this);

        userViewGv = findViewById(R.id.activity_user_iv_grav);
        purchaseGv = findViewById(R.id.activity_member_purchase_grav);
        infoGv = findViewById(R.id.activity_member_info_grav);
        recordGv = findViewById(R.id.activity_member_record_grav);
        collectGv = findViewById(R.id.activity_member_collect_grav);
        daily_course_grav = findViewById(R.id.daily_course_grav);
        messageTv = findViewById(R.id.activity_member_message_tv);
    }

    private void loadData() {
        // Asks the presenter for the current user. The callback reuses onRequestUserInfo, the same
        // path update events take.
        userPresenter.requestCurrentUser(new XFunc1<User>() {
            @Override
            public void call(User user) {
                onRequestUserInfo(user);
            }
        });
    }

    /**
     * 监听更新用户信息
     */
    private void setListener() {
        updateUserInfoEventRxBusSubscription = RxBus2.get().register(UpdateUserInfoEvent.class);
        // observeOn(mainThread) is needed because onRequestUserInfo touches views, so events
        // posted from any thread are handled on the UI thread.
        updateUserInfoEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateUserInfoEventRxBusSubscription.new RestrictedSubscriber<UpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(UpdateUserInfoEvent updateUserInfoEvent) {
                        onRequestUserInfo(updateUserInfoEvent.getUser());
                    }
                });
    }

    @Override
    protected void inject() {
        // Injects userPresenter through the viewer component. onCreate needs the field non-null,
        // so this must have run by then.
        getViewerComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters by the event's class name with the subscription from setListener, before
        // super.onDestroy, so later update events no longer call onRequestUserInfo on this
        // activity's views.
        RxBus2.get().unregister(UpdateUserInfoEvent.class.getName(), updateUserInfoEventRxBusSubscription);
        super.onDestroy();
    }

    /**
     * 刷新会员状态
     */
    @Override
    protected void buyMemBer(Boolean aBoolean){
        // Re-requests the current user so the membership text, VIP badge and message reflect the
        // purchase. The Boolean argument is not read.
        loadData();
    }

    /**
     * The user must be non-null, since its getters are called directly. The avatar is loaded as a
     * circle, with the launcher icon shown both while loading and on error. The VIP badge is
     * loaded from getVpic with no placeholder.
     */
    @Override
    public void onRequestUserInfo(User user) {
        // 设置头像
        ImageLoader.getInstance().loadImage(avatarIv.getContext(), ImageConfigImpl.builder()
                .imageView(avatarIv)
                .placeholder(R.mipmap.ic_launcher)
                .errorPic(R.mipmap.ic_launcher)
                .isCircle(true)
                .url(user.getAvatar())
                .build());

        // 设置用户名
        nicknameTv.setText(user.getNickname());

        // The membership description is taken from a UserVm built on this user, not read from a
        // User field directly.
        vipTypeTv.setText(new UserVm(user).getMemberDescribe());

        // 设置vip标签
        ImageLoader.getInstance().loadImage(vipIv.getContext(), ImageConfigImpl.builder()
                .imageView(vipIv)
                .cacheStrategy(3)
                .url(user.getVpic())
                .build());

        // Membership picks the message text: the first string is shown to members, the second,
        // which urges buying VIP, to everyone else.
        final boolean member = UserVm.isMember(user);

        messageTv.setText(member ?
                "解锁全部课程、享受超清画质、定制成长计划" :
                "购买VIP会员解锁全部视频课程，享受超清画质不伤眼");
    }

    @Override
    public void onClick(View view) {
        // Every branch but the logout one opens a screen and posts a StatisticsEvent with a fixed
        // key. The order of the two steps varies, but both always run.
        switch (view.getId()) {
            case R.id.dialog_member_purchase_iv: // 购买vip
                RxBus2.get().post(new StatisticsEvent("grzx_hyzx"));
                RouterVipActivity.start(false, false, false, false, null);
                break;

            case R.id.dialog_member_info_iv: // 宝贝信息
                BabyInfoActivity.startActivity();
                RxBus2.get().post(new StatisticsEvent("grzx_bbxx"));
                break;

            case R.id.dialog_member_record_iv: // 播放记录
                RecordMainActivity.startActivity();

                RxBus2.get().post(new StatisticsEvent("grzx_bfjl"));
                break;

            case R.id.dialog_member_collect_iv: // 我的收藏
                CollectMainActivity.startActivity();

                RxBus2.get().post(new StatisticsEvent("grzx_wdsz"));
                break;

            case R.id.dialog_member_user_iv://退出登录
                RxBus2.get().post(new StatisticsEvent("grzx_tx"));
                // The lambda given to LogoutDialog does the logout. It first switches the app to
                // the not-logged-in token and user, then broadcasts SwitchUserEvent so subscribers
                // can react, and last closes this screen.
                new LogoutDialog(this, () -> {
                    EduApplication.instance.switchUser("not_login_token", User.USER_NOT_LOGIN);
                    RxBus2.get().post(new SwitchUserEvent(User.USER_NOT_LOGIN));
                    finish();
                }).show();

                break;

        case R.id.daily_course:
            // Posts through the static StatisticsEvent.post helper with a key string, where the
            // other branches post through RxBus2 directly.
            StatisticsEvent.post("grzx_mrkt");
            DailyCourseActivity.startActivity();

            break;
        default:
            break;
        }

    }

    /**
     * 获得焦点时的放大动画与浮动控件动画
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        // Every focused entry is zoomed first: b is true on gain and false on loss. The if-chain
        // then animates only the one GravView paired with this view.
        CurrentAnimUtil.zoomAnimation(view, b);
        if (view == purchaseIv) {
            CurrentAnimUtil.gravViewAnimator(purchaseGv, b);
        } else if (view == collectIv) {
            CurrentAnimUtil.gravViewAnimator(collectGv, b);
        } else if (view == userView) {
            CurrentAnimUtil.gravViewAnimator(userViewGv, b);
            // messageTv scrolls horizontally and is marked selected only while the user entry
            // holds focus. Losing focus passes false and turns both off.
            messageTv.setHorizontallyScrolling(b);
            messageTv.setSelected(b);
        } else if (view == infoIv) {
            CurrentAnimUtil.gravViewAnimator(infoGv, b);
        } else if (view == recordIv) {
            CurrentAnimUtil.gravViewAnimator(recordGv, b);
        } else if (view.getId()==R.id.daily_course) {
            CurrentAnimUtil.gravViewAnimator(daily_course_grav, b);
        }

    }
}
