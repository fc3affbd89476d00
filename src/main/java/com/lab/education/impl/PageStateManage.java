/*
 * Keeps one LoadService per page object (an Activity, a View or either Fragment type) in a map and
 * sends each show or query call for a page to that page's service. addLoadPage must run first: it
 * registers the page with a Gamma, stores the returned service and observes the page's
 * LifecycleOwner so the entry is dropped on ON_DESTROY. Calls for a page that was never added, or
 * has been removed, do nothing or return null or false. Integer statuses are mapped to layouts by
 * the Convertor built in addLoadPage.
 */
package com.lab.education.impl;

import android.app.Activity;
import android.app.Fragment;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.view.View;

import com.lab.education.control.combined.status.LayoutEmptyDataImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.combined.status.LayoutLoadingImpl;
import com.lab.education.util.CurrentUtil;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.callback.SuccessCallback;
import com.zenderex.gamma.core.Convertor;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.gamma.core.LoadService;

import java.util.HashMap;

public class PageStateManage implements IPageState {

    /**
     * Shared by all methods and keyed by the page object itself; an entry lives from addLoadPage
     * until removePage, which is called directly or by the destroy observer.
     */
    HashMap<Object, LoadService<Integer>> loadGammas = new HashMap<>();

    @Override
    public LoadService<Integer> loadServer(Object any) {
        // Returns null for a page that was never added or is already removed.
        return loadGammas.get(any);

    }

    @Override
    public Boolean loadedSuccessfully(Object any) {
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        if (integerLoadService == null) {
            return false;
        }
        // Success is judged by which callback class the service is showing now, not by a stored
        // flag.
        Class<? extends GammaCallback> currentCallback = integerLoadService.getCurrentCallback();
        return currentCallback.equals(SuccessCallback.class);
    }

    @Override
    public View getLoadLayout(Object any) {
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        if (integerLoadService == null) {
            return null;
        }
        return integerLoadService.getLoadLayout();
    }

    @Override
    public void showWithConvertor(Object any, int status) {
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        // The status is passed unchanged to the service that was registered with the Convertor in
        // addLoadPage.
        if (integerLoadService != null)
            integerLoadService.showWithConvertor(status);
    }

    @Override
    public void showPage(Object any, Class callbackClass) {
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        // Takes any callback class; the error, loading and empty shortcuts below call this same
        // method with fixed layout classes.
        if (integerLoadService != null)
            integerLoadService.showCallback(callbackClass);
    }

    @Override
    public void showSuccess(Object any) {
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        if (integerLoadService != null)
            integerLoadService.showSuccess();
    }

    @Override
    public void showError(Object any) {
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        if (integerLoadService != null)
            integerLoadService.showCallback(LayoutErrorImpl.class);
    }

    @Override
    public void showLoading(Object any) {
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        if (integerLoadService != null)
            integerLoadService.showCallback(LayoutLoadingImpl.class);
    }

    @Override
    public void showEmpty(Object any) {
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        if (integerLoadService != null)
            integerLoadService.showCallback(LayoutEmptyDataImpl.class);
    }

    @Override
    public void removePage(Object any) {
        // Only forgets the service; the page's layout stays as it is, and the lifecycle observer
        // is unregistered by its own onDestroy.
        loadGammas.remove(any);
    }

    @Override
    public LoadService<Integer> addLoadPage(Object any) {
        // Uses the default Gamma and no reload listener through the overloads below.
        return addLoadPage(any, null);
    }

    @Override
    public LoadService<Integer> addLoadPage(Object any, Gamma gamma) {
        return addLoadPage(any, gamma, null);
    }

    @Override
    public LoadService<Integer> addLoadPage(Object any, Gamma gamma, GammaCallback.OnReloadListener reloadListener) {

        // Only these four page types are accepted; anything else, null included, throws
        // ClassCastException before the map or lifecycle is touched.
        if (any instanceof Activity || any instanceof View || any instanceof Fragment || any instanceof android.support.v4.app.Fragment) {
        } else {
            throw new ClassCastException("不支持的类型");
        }

        // A page that is already present gets null back, not its existing service, so callers must
        // handle null.
        LoadService<Integer> integerLoadService = loadGammas.get(any);
        // 不能重复被加入
        if (integerLoadService != null) {
            return null;
        } else {
            final LifecycleOwner finalLifecycleOwner;
            // A View has no lifecycle of its own, so the Activity found from its Context is
            // observed; if that Activity, or the given page, is not a LifecycleOwner, no observer
            // is added and the entry stays until removePage.
            if (any instanceof View) {
                Context context = ((View) any).getContext();
                Activity activity = CurrentUtil.findActivity(context);
                finalLifecycleOwner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
            } else {
                finalLifecycleOwner = any instanceof LifecycleOwner ? (LifecycleOwner) any : null;
            }
            // On destroy it drops the map entry and unregisters itself, so the owner's lifecycle
            // no longer holds this observer.
            final LifecycleObserver lifecycleObserver = new LifecycleObserver() {

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    //activity destroy 后释放资源
                    PageStateManage.this.removePage(any);
                    if (finalLifecycleOwner != null) {
                        finalLifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            };
            if (finalLifecycleOwner != null) {
                //注册生命周期观察者
                finalLifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
            }

            if (null == gamma) {
                // A null Gamma falls back to the default instance.
                gamma = Gamma.getDefault();
            }
            integerLoadService = gamma.register(any, reloadListener, new Convertor<Integer>() {
                @Override
                public Class<? extends GammaCallback> map(Integer integer) {
                    Class<? extends GammaCallback> resultCode = null;
                    // Example: 3 maps to LayoutEmptyDataImpl, while 0 or 7 reach the default case
                    // and map to SuccessCallback, so an unknown status shows the content instead
                    // of failing.
                    switch (integer) {
                        case 1:
                            resultCode = SuccessCallback.class;
                            break;
                        case 2:
                            resultCode = LayoutErrorImpl.class;
                            break;
                        case 3:
                            resultCode = LayoutEmptyDataImpl.class;
                            break;
                        case 4:
                            resultCode = LayoutLoadingImpl.class;
                            break;
                        default:
                            resultCode = SuccessCallback.class;
                            break;
                    }
                    return resultCode;
                }
            });
            // Stored so that every later call with the same page object finds this service.
            loadGammas.put(any, integerLoadService);

        }
        return integerLoadService;
    }


}
