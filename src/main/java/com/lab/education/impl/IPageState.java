/*
 * Contract for attaching and switching page-state layouts, where each call names its target by the
 * object that state was registered for.
 */
package com.lab.education.impl;

import android.view.View;

import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.gamma.core.LoadService;

/**
 * Page states (success, error, empty, loading) of an Activity, View or Fragment, keyed by that
 * object.
 */
public interface IPageState {

    LoadService<Integer> loadServer(Object any);

    Boolean loadedSuccessfully(Object any);

    View getLoadLayout(Object any);

    void showWithConvertor(Object any, int status);

    void showPage(Object any, Class callbackClass);

    void showSuccess(Object any);

    void showError(Object any);

    void showLoading(Object any);

    void showEmpty(Object any);

    void removePage(Object any);

    /**
     * The three addLoadPage forms add, in turn, a Gamma configuration and a reload listener; the
     * object passed in is the key the other methods take.
     */
    LoadService<Integer> addLoadPage(Object any);

    LoadService<Integer> addLoadPage(Object any, Gamma gamma);

    LoadService<Integer> addLoadPage(Object any, Gamma gamma, GammaCallback.OnReloadListener reloadListener);
}
