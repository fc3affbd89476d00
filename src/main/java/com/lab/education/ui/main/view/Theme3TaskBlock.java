/*
 * Shows a card whose background and optional task panel depend on the current user. The
 * constructor injects two presenters, inflates the layout, subscribes to three bus events and
 * posts a first load. The load asks the user presenter for the current user, and onRequestUserInfo
 * then checks login and membership to decide whether to ask the task presenter for data. The task
 * presenter answers through onRequestTaskInfo, which fills a lazily inflated task panel with a
 * five-star row only while mShowTask is still true. Focus changes drive a zoom and the GravView
 * animator, and onDestroy releases the bus registrations.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.xfunc.func.XFunc0R;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.bll.rxevents.GrowthValueChangeEvent;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.grav.GravView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.TaskInfo;
import com.lab.education.ui.base.BaseSpecialFrameLayout;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class Theme3TaskBlock extends BaseSpecialFrameLayout implements UserContract.IUserViewer, Theme3TaskContract.IView {

    private FitImageView mTheme1Bg;
    /**
     * Animated on focus changes, and asks this block whether it is focused through the callback
     * set in initView.
     */
    private GravView gravView;
    /**
     * The three subscriptions are kept in fields so onDestroy can unregister exactly the objects
     * registered in setListener.
     */
    private RxBusSubscription<GrowthValueChangeEvent> growthValueChangeEventRxBusSubscription;
    private RxBusSubscription<SwitchUserEvent> switchUserEventRxBusSubscription;
    private RxBusSubscription<UpdateUserInfoEvent> updateUserInfoEventRxBusSubscription;

    public Theme3TaskBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come first because the posted load reads mPresenter, and the handlers
        // later read both presenters.
        getViewerComponent().inject(this);
        initView();
        setListener();
        // Lets children draw beyond this block's bounds instead of being clipped at its edges.
        setClipChildren(false);
        setFocusable(true);
        setBackgroundResource(R.drawable.sel_general_item);
        // Runs last, after the views exist and the bus handlers are in place.
        loadData();
    }

    private void setListener() {
        growthValueChangeEventRxBusSubscription = RxBus2.get().register(GrowthValueChangeEvent.class);
        // Every handler is moved to the main thread with observeOn because each one touches views;
        // a growth change reloads everything, including the default background.
        growthValueChangeEventRxBusSubscription
                .getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(growthValueChangeEventRxBusSubscription.new RestrictedSubscriber<GrowthValueChangeEvent>() {
                    @Override
                    public void onNextCompat(GrowthValueChangeEvent growthValueChangeEvent) {
                        loadData();
                    }
                });
        switchUserEventRxBusSubscription = RxBus2.get().register(SwitchUserEvent.class);
        // Both user events skip the presenter lookup and pass the event's own user straight to
        // onRequestUserInfo.
        switchUserEventRxBusSubscription
                .getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(switchUserEventRxBusSubscription.new RestrictedSubscriber<SwitchUserEvent>() {
                    @Override
                    public void onNextCompat(SwitchUserEvent message) {
                        onRequestUserInfo(message.getUser());
                    }
                });
        updateUserInfoEventRxBusSubscription = RxBus2.get().register(UpdateUserInfoEvent.class);
        updateUserInfoEventRxBusSubscription
                .getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateUserInfoEventRxBusSubscription.new RestrictedSubscriber<UpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(UpdateUserInfoEvent message) {
                        onRequestUserInfo(message.getUser());
                    }
                });
    }

    private void loadData() {
        // Posting defers the work to the view's message queue, so it runs after the constructor
        // returns rather than inside it.
        post(new Runnable() {
            @Override
            public void run() {
                // Resets to the non-member picture first; onRequestUserInfo swaps it if the user
                // turns out to be a logged-in member.
                ViewCompat.setBackground(mTheme1Bg, ContextCompat.getDrawable(getContext(), R.drawable.img_grow_plan));
                mPresenter.requestCurrentUser(new XFunc1<User>() {
                    @Override
                    public void call(User user) {
                        onRequestUserInfo(user);
                    }
                });
            }
        });
    }

    /**
     * Final, and wraps the caller's listener: the focus animations run before it and still run
     * when it is null. The constructor never calls this, so the animations only start once someone
     * sets a listener.
     */
    @Override
    public final void setOnFocusChangeListener(final OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                CurrentAnimUtil.gravViewAnimator(gravView, hasFocus);
                CurrentAnimUtil.zoomAnimation(v, hasFocus);
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    private void initView() {
        // Adds the layout's views as children of this block, so the findViewById calls below
        // search inside it.
        inflate(getContext(), R.layout.layout_theme_3_task_block, this);
        mTheme1Bg = (FitImageView) findViewById(R.id.theme1_bg);
        gravView = (GravView) findViewById(R.id.grav);
        // Both stubs stay uninflated until a tag image or task data actually arrives.
        mViewStub = (ViewStub) findViewById(R.id.block_view_stub);
        mBlockViewStubTask = (ViewStub) findViewById(R.id.block_view_stub_task);

        gravView.setFocusListener(new XFunc0R<Boolean>() {
            @Override
            public Boolean call() {
                return isFocused();
            }
        });
    }

    /**
     * The old drawable is cleared first so a stale picture is not shown while the new one loads.
     * The corner radius comes from an integer resource scaled horizontally by GonScreenAdapter,
     * the same radius every loader here uses.
     */
    public void loadBg(String url) {
        mTheme1Bg.setImageDrawable(null);
        ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl.builder()
                .imageView(mTheme1Bg)
                .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                .url(url)
                .build());
    }

    /**
     * Same as the URL variant, but loads a resource id.
     */
    public void loadBg(int res) {
        mTheme1Bg.setImageDrawable(null);
        ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl.builder()
                .imageView(mTheme1Bg)
                .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                .url(res)
                .build());
    }

    /**
     * Same as the URL variant, with resId shown when the URL fails to load.
     */
    public void loadBg(String url, int resId) {
        mTheme1Bg.setImageDrawable(null);
        ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl.builder()
                .imageView(mTheme1Bg)
                .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                .errorPic(resId)
                .url(url)
                .build());
    }

    @Override
    public void onDestroy() {
        // Each unregister names the same event class that register used in setListener;
        // super.onDestroy runs only after all three are released.
        RxBus2.get().unregister(GrowthValueChangeEvent.class.getName(), growthValueChangeEventRxBusSubscription);
        RxBus2.get().unregister(SwitchUserEvent.class.getName(), switchUserEventRxBusSubscription);
        RxBus2.get().unregister(UpdateUserInfoEvent.class.getName(), updateUserInfoEventRxBusSubscription);
        super.onDestroy();
    }

    /**
     * Takes height before width, the reverse of the usual order, so callers must pass the
     * arguments in that order.
     */
    public void setBgSize(int height, int width) {
        setGonHeight(height);
        setGonWidth(width);
    }

    private ViewStub mViewStub;
    /**
     * Stays null until the first non-empty tag URL arrives; after that it caches the inflated
     * view.
     */
    private View mLoadTagBg;

    public void loadTagBg(String bgUrl) {
        // An empty URL returns before the stub is touched, so it never inflates the tag view.
        if (TextUtils.isEmpty(bgUrl)) {
            return;
        }
        // A ViewStub can be inflated only once, so the result is cached and reused on later calls.
        if (mLoadTagBg == null) {
            mLoadTagBg = mViewStub.inflate();
        }
        if (mLoadTagBg == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(getContext(), ImageConfigImpl.builder()
                .imageView((FitImageView) mLoadTagBg)
                .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                .url(bgUrl)
                .build());
    }

    private ViewStub mBlockViewStubTask;
    private GonConstraintLayout mBlockViewStubTaskView;

    public void instantiationLoginInfo(User user, TaskInfo taskInfo) {
        // The panel is inflated at most once; its visibility is set again on every call because
        // onRequestUserInfo hides it for non-members.
        if (mBlockViewStubTaskView == null)
            mBlockViewStubTaskView = (GonConstraintLayout) mBlockViewStubTask.inflate();
        mBlockViewStubTaskView.setVisibility(View.VISIBLE);

        GonConstraintLayout constraintLayout = mBlockViewStubTaskView;
        if (constraintLayout == null) {
            return;
        }
        TextView todaySCourse = (TextView) constraintLayout.findViewById(R.id.today_s_course);
        todaySCourse.setText(taskInfo.getName());
        todaySCourse.getPaint().setFakeBoldText(true);

        TextView taskState = (TextView) constraintLayout.findViewById(R.id.task_state);
        // status "1" means completed
        taskState.setText(TextUtils.equals(taskInfo.getStatus(), "1") ? "已完成" : "未完成");

        TextView taskTip = (TextView) constraintLayout.findViewById(R.id.task_tip);
        taskTip.setText("小朋友继续加油哦");

        FitImageView star1 = (FitImageView) constraintLayout.findViewById(R.id.star1);
        FitImageView star2 = (FitImageView) constraintLayout.findViewById(R.id.star2);
        FitImageView star3 = (FitImageView) constraintLayout.findViewById(R.id.star3);
        FitImageView star4 = (FitImageView) constraintLayout.findViewById(R.id.star4);
        FitImageView star5 = (FitImageView) constraintLayout.findViewById(R.id.star5);
        // A completed task lights all five stars no matter what watchnum says; otherwise watchnum
        // gives the lit count, e.g. "3" sets star1 to star3 to icon_home_stars_o and star4 and
        // star5 to icon_home_stars_x.
        if (TextUtils.equals(taskInfo.getStatus(), "1")) {
            star1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
            star2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
            star3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
            star4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
            star5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
        } else {
            // An empty watchnum counts as 0, so every star is unlit. A non-numeric value throws
            // NumberFormatException, and a number above 5 or below 0 matches no branch, which
            // leaves the earlier backgrounds in place.
            String watchnum = TextUtils.isEmpty(taskInfo.getWatchnum()) ? "0" : taskInfo.getWatchnum();
            if (Integer.valueOf(watchnum) == 0) {
                star1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
            } else if (Integer.valueOf(watchnum) == 1) {
                star1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
            } else if (Integer.valueOf(watchnum) == 2) {
                star1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
            } else if (Integer.valueOf(watchnum) == 3) {
                star1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
                star5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
            } else if (Integer.valueOf(watchnum) == 4) {
                star1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_x));
            } else if (Integer.valueOf(watchnum) == 5) {
                star1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
                star5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_stars_o));
            }
        }

        // A logged-in user with an empty tag image keeps any earlier tag picture; a logged-out
        // user has both the background and the image of the tag view cleared.
        if (UserVm.isLogin(user)) {
            if (!TextUtils.isEmpty(taskInfo.getTagimg())) {
                loadTagBg(taskInfo.getTagimg());
            }
        } else {
            if (mLoadTagBg != null) {
                mLoadTagBg.setBackground(null);
                ((FitImageView) mLoadTagBg).setImageDrawable(null);
            }
        }
    }

    /**
     * Package-visible so the injector can set it; it supplies the current user both for the first
     * load and for onRequestTaskInfo.
     */
    @Inject
    UserContract.IUserPresenter mPresenter;

    @Override
    public void onRequestUserInfo(User user) {
        // A task is shown only for a user who is both logged in and a member.
        mShowTask = UserVm.isLogin(user) && UserVm.isMember(user);
        if (mShowTask) {
            ViewCompat.setBackground(mTheme1Bg, ContextCompat.getDrawable(getContext(), R.drawable.img_growth_plansss));
            // The result comes back through onRequestTaskInfo.
            mThemeTaskPresenter.requestTaskData();
        } else {
            // For everyone else the panel is hidden (not destroyed) and the tag view is blanked,
            // so both can be refilled later.
            ViewCompat.setBackground(mTheme1Bg, ContextCompat.getDrawable(getContext(), R.drawable.img_grow_plan));
            if (mBlockViewStubTaskView != null) {
                mBlockViewStubTaskView.setVisibility(View.GONE);
            }

            if (mLoadTagBg != null) {
                mLoadTagBg.setBackground(null);
                ((FitImageView) mLoadTagBg).setImageDrawable(null);
            }
        }
    }

    @Inject
    Theme3TaskContract.IPresenter mThemeTaskPresenter;

    /**
     * Written by onRequestUserInfo and read by onRequestTaskInfo, so the user's state decides
     * whether an answer that arrives later is used.
     */
    private boolean mShowTask;

    @Override
    public void onRequestTaskInfo(TaskInfo taskInfo) {
        // Drops a task response that arrives after the user switched or stopped being a member.
        if (!mShowTask) {
            return;
        }
        // Looks up the user again rather than using the one that started the request.
        instantiationLoginInfo(mPresenter.getCurrentUserInfoByBlock(), taskInfo);
    }
}
