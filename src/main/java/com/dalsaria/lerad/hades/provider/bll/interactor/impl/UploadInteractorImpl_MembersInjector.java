/*
 * Fills the xRequestCreator field of an UploadInteractorImpl from a Dagger Provider. create wraps
 * the provider, and injectMembers sets the field on a given instance.
 */
package com.dalsaria.lerad.hades.provider.bll.interactor.impl;

import com.dalsaria.lerad.hades.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadInteractorImpl_MembersInjector implements MembersInjector<UploadInteractorImpl> {

    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public UploadInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<UploadInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new UploadInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(UploadInteractorImpl instance) {
        // A null target is rejected with NullPointerException before the provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }

    /**
     * Static variant without the null guard, so a null instance fails on the field assignment
     * instead.
     */
    public static void injectXRequestCreator(UploadInteractorImpl instance, Provider<XRequestCreator> xRequestCreatorProvider) {
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }
}
