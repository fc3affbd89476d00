/*
 * A category screen built from two fragment containers: a sliding left menu (context_menu) holding
 * SortingTypeFragment, and a content area (context) that shows one SortingContextFragment per
 * selected type tag. One ActivityStateVm, scoped to this activity, is shared with the fragments.
 * It carries the preselected id from the launching intent, the type-loading result, the selected
 * tag and open/close requests, and the activity observes all of these. Menu slides are animated.
 * The tag on mContextMenu stays true while a slide runs, and open() will not start another slide
 * until the end callback resets it to false.
 */
package com.lab.education.ui.sorting_classes;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.xfunc.compat.function.ConsumerCompat;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.dalsaria.xfunc.func.XFunc0ER;
import com.lab.education.R;
import com.lab.education.ui.base.BaseActivity;
import com.lab.education.ui.base.BaseFragment;
import com.lab.education.ui.sorting_classes.vm.ActivityStateVm;
import com.lab.education.util.AppFragmentUtls;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.tyrant.util.FragmentUtils;
import com.zenderex.tyrant.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：分类一级分类页面
 */
@Route(path = "/curriculum/curriculumn_type_list", extras = 1)
public class SortingClassesActivity extends BaseActivity {
    /**
     * Fragment tag of the left menu fragment. It is also the only entry in noHide, which is passed
     * when either container is shown.
     */
    public static final String KEY_SORTINGTYPEFRAGMENT = "SortingTypeFragment";
    /**
     * Intent extra holding the preselected id; startActivity writes it and initData copies it into
     * the view model.
     */
    public static final String KEY_DEFAULT_SELECTION = "default_selection";
    /**
     * True from the start of openMenu until closeMenu starts. open() uses it to choose a
     * direction, and onKeyDown uses it to let back close the menu.
     */
    private boolean isOpen;


    private ActivityStateVm mActivityStateVm;
    private FrameLayout mContext;
    private FrameLayout mContextMenu;
    private GonConstraintLayout mClassesBg;
   /*不隐藏的标签*/
    private final List<String> noHide = new ArrayList<String>() {{add(SortingClassesActivity.KEY_SORTINGTYPEFRAGMENT);}};
    /**
     * Tag of the content fragment shown last. closeMenu looks it up to give focus back, falling
     * back to the top fragment when the lookup finds nothing.
     */
    private String lastFragmentTag;


    public static void startActivity(String selectId) {
        ARouter.getInstance()
                .build("/curriculum/curriculumn_type_list")
                .withString(KEY_DEFAULT_SELECTION, selectId)
                .navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorting_classes);
        // Reload only reloads the left fragment's data, because the activity's error page is
        // raised only when isLoadTypeData reports false.
        initPageState(new GammaCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), KEY_SORTINGTYPEFRAGMENT);
                if (fragment instanceof SortingTypeFragment) {
                    ((SortingTypeFragment) fragment).loadData();
                }
            }
        });
        // The success page shows at once and is replaced only if the isLoadTypeData observer later
        // receives false.
        showSuccessPage();

        // Order matters: views must be found before initViewState sets the background, and the
        // view model must exist before setListener observes it.
        initView();
        initData();
        initViewState();
        setListener();
    }

    private void initData() {
        // Scoped to this activity, so fragments calling ViewModelProviders.of(getActivity()) get
        // this same instance.
        mActivityStateVm = ViewModelProviders.of(this).get(ActivityStateVm.class);
        // The id is null when the activity was started without the extra.
        mActivityStateVm.setCurrentSelectId(getIntent().getStringExtra(KEY_DEFAULT_SELECTION));
    }

    private void initViewState() {
        showLeftFragment();
        mClassesBg.setBackground(BitmapUtil.readResid(this, R.drawable.background));

    }

    private void initView() {
        mContext = findViewById(R.id.context);
        mContextMenu = findViewById(R.id.context_menu);
        mClassesBg = findViewById(R.id.classes_bg);
    }

    private void setListener() {
        findViewById(R.id.moreCategories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        // Only an explicit false shows the error page; null and true are ignored.
        mActivityStateVm.getIsLoadTypeData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && !aBoolean) {
                    showErrorPage();
                }
            }
        });
        // Every selected tag is routed to the content container. The fragment shown is keyed by
        // that tag, and SortingContextFragment loads only when its tag equals the current select
        // id.
        mActivityStateVm.getSelectTagLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String type) {
                LogUtils.i(type);
                showContextFragment(type);
            }
        });

        // The request is ignored while a slide runs. isOpen is set to the opposite of the request
        // so that open() toggles into the requested state: true gives isOpen false, which opens;
        // false or null gives isOpen true, which closes.
        mActivityStateVm.getNeedOpen().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean open) {
                if (!(mContextMenu.getTag() instanceof Boolean) || !((Boolean) mContextMenu.getTag())) {
                    isOpen = open == null || !open;
                    open();
                }
            }
        });
    }


    /**
     * The left fragment goes into context_menu; the factory supplies a new SortingTypeFragment
     * when one is needed.
     */
    private void showLeftFragment() {
        AppFragmentUtls.showCurrentFragment(this, KEY_SORTINGTYPEFRAGMENT, new XFunc0ER<BaseFragment>() {
            @Override
            public BaseFragment call() throws Throwable {
                return SortingTypeFragment.newInstance();
            }
        }, () -> R.id.context_menu, noHide);
    }

    /**
     * The content fragment is identified by the type tag and placed in the context container.
     */
    private void showContextFragment(String type) {
        lastFragmentTag = type;
        AppFragmentUtls.showCurrentFragment(this, type, new XFunc0ER<BaseFragment>() {
            @Override
            public BaseFragment call() throws Throwable {
                return SortingContextFragment.newInstance();
            }
        }, () -> R.id.context, noHide);
    }


    /**
     * Menu toggles against the view model's open state. Back is consumed only while isOpen, so the
     * first back closes the menu and a later one reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AppKeyCodeUtil.isMenu(keyCode)) {
            mActivityStateVm.setNeedOPen(!mActivityStateVm.isOpen());
            return true;
        } else if (AppKeyCodeUtil.isBack(keyCode) && isOpen) {
            mActivityStateVm.setNeedOPen(!mActivityStateVm.isOpen());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开菜单
     */
    public synchronized void openMenu() {
        // The tag is set to true first so that open() and the needOpen observer ignore further
        // requests until the slide ends.
        isOpen = true;
        mContextMenu.setTag(true);
        // The panel starts 480 pixels left of its resting position, then slides in.
        mContextMenu.setTranslationX(-480);
        mContextMenu.setVisibility(View.VISIBLE);
        CurrentAnimUtil.openLeftSlide(mContextMenu, mContext, () -> {
            // Once the slide ends, clearing the tag re-enables toggling, and focus moves into the
            // left fragment if it is found.
            mContextMenu.setTag(false);
            OptionalCompat.ofNullable(FragmentUtils.findFragment(getSupportFragmentManager(), KEY_SORTINGTYPEFRAGMENT))
                    .ifPresent(new ConsumerCompat<Fragment>() {
                        @Override
                        public void accept(@Nullable Fragment fragment) {
                            if (fragment instanceof SortingTypeFragment) {
                                ((SortingTypeFragment) fragment).requestFocus();
                            }
                        }
                    });
        });
    }


    /**
     * 关闭菜单
     */
    public synchronized void closeMenu() {
        isOpen = false;
        // Blocks new toggles while the dismiss slide runs.
        mContextMenu.setTag(true);

        CurrentAnimUtil.dismissLeftSlide(mContextMenu, mContext, () -> {
            mContextMenu.setTag(false);
            // The panel is hidden only after the slide finishes.
            mContextMenu.setVisibility(View.GONE);
            // Focus returns to the content fragment of the last tag, or to the top fragment. Only
            // a SortingContextFragment receives it, and its obtainFocus does nothing while the
            // view model reports the menu open.
            Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), lastFragmentTag);
            if (fragment == null) {
                fragment = FragmentUtils.getTop(getSupportFragmentManager());
            }
            if (fragment instanceof SortingContextFragment) {
                ((SortingContextFragment) fragment).obtainFocus();
            }
        });
    }


    /**
     * Toggles the menu. Either branch returns without acting while the tag is true, so repeated
     * key presses cannot overlap animations.
     */
    private void open() {
        if (isOpen) {
            if (mContextMenu.getTag() instanceof Boolean && (Boolean) mContextMenu.getTag()) {
                return;
            }
            closeMenu();
        } else {
            if (mContextMenu.getTag() instanceof Boolean && (Boolean) mContextMenu.getTag()) {
                return;
            }
            mContextMenu.setVisibility(View.VISIBLE);
            openMenu();
        }
    }


}
