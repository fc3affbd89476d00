/*
 * Sets the XRequestCreator field of a BabyInteractorImpl from a Provider; injectMembers pulls a
 * value from the provider on each call and hands it to the static setter.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BabyInteractorImpl_MembersInjector implements MembersInjector<BabyInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public BabyInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    @Override
    public void injectMembers(BabyInteractorImpl instance) {
        injectXRequestCreator(instance, xRequestCreatorProvider.get());
    }

    /**
     * Wraps the provider only; no creator is fetched until injectMembers runs.
     */
    public static MembersInjector<BabyInteractorImpl> create(
            Provider<XRequestCreator> xRequestCreatorProvider) {
        return new BabyInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    /**
     * Writes the package-visible field directly, so this class must share the interactor's
     * package.
     */
    public static void injectXRequestCreator(BabyInteractorImpl instance, XRequestCreator xRequestCreator) {
        instance.xRequestCreator = xRequestCreator;
    }
}
