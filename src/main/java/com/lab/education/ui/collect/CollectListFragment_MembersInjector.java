/*
 * Sets CollectListFragment's injected presenter from a Dagger Provider. The constructor or create
 * keeps the provider, and each injectMembers call takes one presenter from it and assigns it
 * through injectCollectPresenter.
 */
package com.lab.education.ui.collect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectListFragment_MembersInjector implements MembersInjector<CollectListFragment> {
  private final Provider<CollectContract.ICollectPresenter> collectPresenterProvider;

  public CollectListFragment_MembersInjector(
      Provider<CollectContract.ICollectPresenter> collectPresenterProvider) {
    this.collectPresenterProvider = collectPresenterProvider;
  }

  public static MembersInjector<CollectListFragment> create(
      Provider<CollectContract.ICollectPresenter> collectPresenterProvider) {
    return new CollectListFragment_MembersInjector(collectPresenterProvider);
  }

  @Override
  public void injectMembers(CollectListFragment instance) {
    injectCollectPresenter(instance, collectPresenterProvider.get());
  }

  public static void injectCollectPresenter(CollectListFragment instance,
      CollectContract.ICollectPresenter collectPresenter) {
    // Writes the package-private field directly, so the fragment has to stay in this package.
    instance.collectPresenter = collectPresenter;
  }
}
