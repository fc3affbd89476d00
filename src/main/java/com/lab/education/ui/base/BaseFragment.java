/*
 * Fragment base that acts as an MVP viewer through a BaseViewerDelegate made in onCreate from the
 * host activity, and turns setUserVisibleHint plus resume and pause into four visibility
 * callbacks. The first visible callback waits for two events, onActivityCreated and the first true
 * hint, in either order. Both call initPrepare: the first call only marks the fragment prepared,
 * and the second fires onFirstUserVisible. Later hint changes, and resume or pause while the hint
 * is true, give onUserVisible and onUserInvisible. Page-state calls act on the View last given to
 * initPageState and do nothing before that.
 */
package com.lab.education.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xlog.XLog;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.impl.IPageState;
import com.lab.education.impl.PageStateManage;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;
import com.lab.education.ui.base.protocol.IViewer;
import com.lab.education.ui.user.UserContract;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.gamma.core.LoadService;
import com.zenderex.tyrant.util.HandlerUtil;

public class BaseFragment extends Fragment implements IViewer, UserContract.IUserViewer {
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Set in onCreate with getActivity() as its context.
     */
    private BaseViewerDelegate viewerDelegate;
    /**
     * View last registered by initPageState; the page methods skip while it is null.
     */
    protected View view;
    /**
     * Set by the first initPrepare call and never cleared, so every later call fires
     * onFirstUserVisible.
     */
    private boolean isPrepared = false;
    /**
     * Lets the first onResume, which follows creation, skip onUserVisible.
     */
    private boolean isFirstResume = true;
    /**
     * The first true hint goes to initPrepare and the first false hint to onFirstUserInvisible,
     * instead of the regular callbacks.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    private IPageState iPageState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewerDelegate = new BaseViewerDelegate(getActivity());
        inject();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The saved state is not passed on: the superclass always receives null.
        super.onActivityCreated(null);

        initPrepare();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder()
                .viewerModule(new ViewerModule(this))
                .build();
    }

    private void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    public IPageState getPageState() {
        return iPageState;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewerDelegate.onViewerResume();
        // Example: the first resume only resumes the delegate and returns; after a pause, the next
        // resume with the hint true calls onUserVisible.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        XLog.i(TAG, getClass().getSimpleName() + " -> onPause()");
        viewerDelegate.onViewerPause();
        // Only a fragment whose hint is true gets onUserInvisible, so a fragment marked not
        // visible gets none on pause.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        XLog.i(TAG, getClass().getSimpleName() + " -> onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.i(TAG, getClass().getSimpleName() + " -> onDestroy()");
        viewerDelegate.onViewerDestroy();
    }


    /**
     * Order for a page set up off screen: false gives onFirstUserInvisible. The first true calls
     * initPrepare, which fires onFirstUserVisible if onActivityCreated already ran. A second false
     * gives onUserInvisible, and the next true gives onUserVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    public void onFirstUserVisible() {
        XLog.i(TAG, getClass().getSimpleName() + " -> onFirstUserVisible()");
    }

    /**
     * fragment可见（切换回来或者onResume）
     */
    public void onUserVisible() {
        XLog.i(TAG, getClass().getSimpleName() + " -> onUserVisible()");
    }

    /**
     * 第一次fragment不可见（不建议在此处理事件）
     */
    public void onFirstUserInvisible() {
        XLog.i(TAG, getClass().getSimpleName() + " -> onFirstUserInvisible()");
    }

    /**
     * fragment不可见（切换掉或者onPause）
     */
    public void onUserInvisible() {
        XLog.i(TAG, getClass().getSimpleName() + " -> onUserInvisible()");
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener onViewerLifecycleListener) {
        return viewerDelegate.bind(onViewerLifecycleListener);
    }

    @Override
    public Viewer bind(OnViewerDestroyListener onViewerDestroyListener) {
        return viewerDelegate.bind(onViewerDestroyListener);
    }

    @Override
    public Context context() {
        return viewerDelegate.context();
    }

    @Override
    public void showToast(String toast) {
        viewerDelegate.showToast(toast);
    }

    @Override
    public void showToast(@StringRes int strId) {
        viewerDelegate.showToast(strId);
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Only the loading-dialog calls, show and cancel, are posted to the UI thread; toasts run
        // on the caller's thread.
        HandlerUtil.runOnUiThread(() -> viewerDelegate.showLoadingDialog(msg));
    }

    @Override
    public void showLoadingDialog(@StringRes int strId) {
        HandlerUtil.runOnUiThread(() -> viewerDelegate.showLoadingDialog(strId));
    }

    @Override
    public void cancelLoadingDialog() {
        HandlerUtil.runOnUiThread(() -> viewerDelegate.cancelLoadingDialog());
    }

    @Override
    public void finishViewer() {
        // getActivity() can be null when the fragment is detached; the resulting exception is
        // printed and ignored, and nothing is finished.
        try {
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessPage() {
        // Ignored when initPageState has not run, since both iPageState and view are still null.
        if (null != iPageState && null != view)
            iPageState.showSuccess(view);
    }

    @Override
    public void showErrorPage() {
        if (null != iPageState && null != view)
            iPageState.showError(view);
    }

    @Override
    public void showEmptyPage() {
        if (null != iPageState && null != view)
            iPageState.showEmpty(view);
    }

    @Override
    public void showPage(Class<? extends GammaCallback> page) {
        if (null != iPageState && null != view)
            iPageState.showPage(view, page);
    }

    @Override
    public void showLoadingPage() {
        if (null != iPageState && null != view)
            iPageState.showLoading(view);
    }

    /**
     * Overloads fill in a null Gamma and reload listener and end in the three-argument form.
     */
    protected LoadService<Integer> initPageState(View target) {
        return initPageState(target, null);
    }

    protected LoadService<Integer> initPageState(View target, Gamma gamma) {
        return initPageState(target, gamma, null);
    }


    protected LoadService<Integer> initPageState(View target, Gamma gamma, GammaCallback.OnReloadListener onReloadListener) {
        // Creates the manager once. Each call replaces view, so the show methods act only on the
        // latest target, and it returns that target's LoadService.
        if (iPageState == null) {
            iPageState = new PageStateManage();
        }
        view = target;
        return iPageState.addLoadPage(view, gamma, onReloadListener);
    }

    /**
     * Empty hook called at the end of onCreate, after the delegate exists.
     */
    protected void inject() {
    }

    /**
     * Empty; subclasses override it to handle the user.
     */
    @Override
    public void onRequestUserInfo(User user) {

    }
}
