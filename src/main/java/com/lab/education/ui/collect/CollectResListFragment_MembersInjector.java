/*
 * Supplies CollectResListFragment's presenter from a Dagger Provider: create wraps the provider,
 * and injectMembers fetches one presenter per call and writes it through injectCollectPresenter.
 */
package com.lab.education.ui.collect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectResListFragment_MembersInjector
        implements MembersInjector<CollectResListFragment> {
    private final Provider<CollectContract.ICollectPresenter> collectPresenterProvider;

    public CollectResListFragment_MembersInjector(
            Provider<CollectContract.ICollectPresenter> collectPresenterProvider) {
        this.collectPresenterProvider = collectPresenterProvider;
    }

    public static MembersInjector<CollectResListFragment> create(
            Provider<CollectContract.ICollectPresenter> collectPresenterProvider) {
        return new CollectResListFragment_MembersInjector(collectPresenterProvider);
    }

    @Override
    public void injectMembers(CollectResListFragment instance) {
        // Calls the provider on every injection, so the provider's scope decides whether instances
        // are shared.
        injectCollectPresenter(instance, collectPresenterProvider.get());
    }

    public static void injectCollectPresenter(
            CollectResListFragment instance, CollectContract.ICollectPresenter collectPresenter) {
        // Assigns the package-private field directly, which requires this class to be in the
        // fragment's package.
        instance.collectPresenter = collectPresenter;
    }
}
