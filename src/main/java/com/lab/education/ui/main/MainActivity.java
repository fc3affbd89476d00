/*
 * Hosts the app's main screen. It loads the tab list through the injected presenter, shows the
 * first tab's fragment in the content container over a global background, and turns the back key
 * into an exit confirmation dialog. Data loads on create, on each new intent and on reload from
 * the error page. Statistics events posted on the bus are received here on the main thread and
 * forwarded to the presenter, so the subscription lives from onCreate until onDestroy. The error
 * layout puts focus on its exit control.
 */
package com.lab.education.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lab.education.R;
import com.lab.education.bll.ChannelUtil;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.view.FitImageView;
import com.lab.education.ui.base.BaseFragment;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.main.fragment.MemberCentreFragment;
import com.lab.education.ui.main.fragment.TemplateFragment;
import com.lab.education.ui.main.vm.MainTabVm;
import com.lab.education.ui.user.UserContract;
import com.lab.education.util.AppFragmentUtls;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.core.Transport;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;
import com.zenderex.update.DalsariaUpdateImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

@Route(path = "/main/main")
public class MainActivity extends BusinessBaseActivity implements MainContract.IMainViewer {
    @Inject
    UserContract.IUserPresenter userPresenter;

    /**
     * Opens the main screen by router path with no context or callback; greenChannel skips the
     * router's interceptors.
     */
    public static void startActivity() {
        ARouter.getInstance()
                .build("/main/main")
                .greenChannel()
                .navigation(null, null);
    }


    /**
     * Passes the tab to select under the select_tab extra.
     */
    public static void startActivity(int selectTab) {
        ARouter.getInstance().build("/main/main")
                .withInt("select_tab", selectTab)
                .greenChannel()
                .navigation();
    }

    /**
     * Variant that lets the caller supply the context and observe the navigation result.
     */
    public static void startActivity(Context context, NavigationCallback callback) {
        ARouter.getInstance()
                .build("/main/main")
                .greenChannel()
                .navigation(context, callback);
    }

    private FitImageView mGlobalBackground;
    @Inject
    MainContract.IMainPresenter mPresenter;
    private RxBusSubscription<StatisticsEvent> statisticsEventRxBusSubscription;

    /**
     * A relaunch that reaches this existing instance reloads the tab data instead of building a
     * new screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadData();
    }

    /**
     * Drops Glide's in-memory image cache at every trim level, not only at severe ones.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 清理内存。
        Glide.get(this).clearMemory();
    }

    /**
     * Id of the tab last shown, with -1 meaning none. It is reset to -1 when the fragment tagged
     * with that id reports focus.
     */
    int isSelectCurrentTabId = -1;

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 已有任务被带到前台时，关闭这个重复的实例
        Intent intent = getIntent();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // Reload fetches data again only when the error layout is the one showing; other page
        // states ignore it.
        initPageState(new GammaCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                Class callBack = getPageState()
                        .loadServer(MainActivity.this)
                        .getCurrentCallback();
                if (callBack == LayoutErrorImpl.class) {
                    loadData();
                }
            }
        });
        // Views must be bound before data loads, because loadBg and the fragment container rely on
        // the inflated layout and mGlobalBackground.
        initView();
        initViewData();
        initViewState();
        setListener();
        loadData();
        // The subscription is kept in a field so onDestroy can unregister it. Events are observed
        // on the main thread before they reach the presenter.
        statisticsEventRxBusSubscription = RxBus2.get().register(StatisticsEvent.class);
        statisticsEventRxBusSubscription
                .getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(statisticsEventRxBusSubscription).new RestrictedSubscriber<StatisticsEvent>() {
                    @Override
                    public void onNextCompat(StatisticsEvent statisticsEvent) {
                        mPresenter.requestEvent(statisticsEvent.getEvent());
                    }
                });
    }

    /**
     * Keeps the current background when url is null or empty; otherwise it loads the url, with the
     * default background as error image.
     */
    private void loadBg(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageConfigImpl config = ImageConfigImpl.builder()
                .imageView(mGlobalBackground)
                .errorPic(R.drawable.background)
                .url(url)
                .build();
        ImageLoader.getInstance().loadImage(this, config);
    }

    private void initViewData() {
        // Posting to the view delays update setup until the main thread handles the message, after
        // the current creation work.
        mGlobalBackground.post(new Runnable() {
            @Override
            public void run() {
                DalsariaUpdateImpl.init((FragmentActivity) new WeakReference<>(MainActivity.this).get(),
                        "YOUR_UPDATE_APP_KEY", ChannelUtil.getChannel(), null);
            }
        });
    }

    private void initViewState() {

    }

    private void loadData() {
        mPresenter.requestTabListData();

    }


    private void setListener() {
    }

    private void initView() {
        // Shows the bundled background at once, before any tab supplies a remote one.
        mGlobalBackground = (FitImageView) findViewById(R.id.globalBackground);
        BitmapUtil.setLargeImage(mGlobalBackground, R.drawable.background);
    }

    @Override
    protected void onDestroy() {
        RxBus2.get().unregister(StatisticsEvent.class, statisticsEventRxBusSubscription);
        super.onDestroy();
    }

    /**
     * Back never reaches the default handling, so it cannot close the activity directly; it opens
     * the exit dialog instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up the exit picture first, then shows a new dialog with it. The dialog falls back to
     * its bundled image when pic is empty.
     */
    public void exit() {
        mPresenter.getExitPic(pic -> {
            new ExitDialog(MainActivity.this, pic)
                    .show();
        });
    }

    /**
     * Only the first tab is used. For example, tabs [7, 9] set isSelectCurrentTabId to 7, load tab
     * 7's background and show its fragment tagged "7". An empty list leaves the screen unchanged.
     */
    @Override
    public void onRequestTabData(List<MainTabVm> MainTabVms) {
        if (MainTabVms.size() == 0) {
            return;
        }

        MainTabVm tab = MainTabVms.get(0);
        isSelectCurrentTabId = tab.getModel().getTabId();

        loadBg(tab.getModel().getBgPic());
        AppFragmentUtls.showCurrentFragment(this, tab.getModel().getTabId().toString(),
                () -> {
                    BaseFragment baseFragment;
                    if (TextUtils.equals(tab.getModel().getTitle(), "会员中心")) {
                        baseFragment = MemberCentreFragment.createInstance();
                        mPresenter.saveMemberCentreBg(tab.getModel().getBgPic());
                    } else {
                        baseFragment = TemplateFragment.createInstance("" + tab.getModel().getTabId());
                        ((TemplateFragment) baseFragment).setFocusListener(() -> {
                            // Clears the pending selection once the fragment whose tag matches the
                            // selected id takes focus.
                            if (isSelectCurrentTabId != -1 && String.valueOf(isSelectCurrentTabId).equals(baseFragment.getTag())) {
                                isSelectCurrentTabId = -1;
                            }
                        });
                    }
                    return baseFragment;
                }, () -> R.id.contentFragment);
    }

    /**
     * Moves focus to the exit control inside the error layout so remote navigation starts there.
     */
    @Override
    public void showErrorPage() {
        super.showErrorPage();
        getPageState().loadServer(this)
                        .setCallBack(LayoutErrorImpl.class, new Transport() {
                            @Override
                            public void order(Context context, View view) {
                                view.findViewById(R.id.layout_error_exit_exit).requestFocus();
                            }
                        });

    }
}
