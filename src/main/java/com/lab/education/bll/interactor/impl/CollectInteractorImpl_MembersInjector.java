/*
 * Sets the XRequestCreator field of a CollectInteractorImpl from a Provider; each injectMembers
 * call takes a value from the provider and passes it to the static setter.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CollectInteractorImpl_MembersInjector implements MembersInjector<CollectInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public CollectInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    @Override
    public void injectMembers(CollectInteractorImpl instance) {
        // get() runs on every injection, so the provider's scope decides whether instances share
        // one creator.
        injectXRequestCreator(instance, xRequestCreatorProvider.get());
    }

    public static MembersInjector<CollectInteractorImpl> create(
            Provider<XRequestCreator> xRequestCreatorProvider) {
        return new CollectInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    /**
     * Direct field write, which needs the same package as the interactor.
     */
    public static void injectXRequestCreator(CollectInteractorImpl instance, XRequestCreator xRequestCreator) {
        instance.xRequestCreator = xRequestCreator;
    }
}
