/*
 * Sets CollectPresenter's package-visible collectInteractor field. create wraps a Provider, and
 * injectMembers asks that Provider for an interactor on every call and hands it to
 * injectCollectInteractor. injectCollectInteractor assigns the field directly, so it also accepts
 * an interactor that was obtained without the Provider.
 */
package com.lab.education.ui.collect;

import com.lab.education.bll.interactor.contract.CollectInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectPresenter_MembersInjector implements MembersInjector<CollectPresenter> {
  private final Provider<CollectInteractor> collectInteractorProvider;

  public CollectPresenter_MembersInjector(Provider<CollectInteractor> collectInteractorProvider) {
    this.collectInteractorProvider = collectInteractorProvider;
  }

  public static MembersInjector<CollectPresenter> create(
      Provider<CollectInteractor> collectInteractorProvider) {
    return new CollectPresenter_MembersInjector(collectInteractorProvider);
  }

  @Override
  public void injectMembers(CollectPresenter instance) {
    injectCollectInteractor(instance, collectInteractorProvider.get());
  }

  public static void injectCollectInteractor(
      CollectPresenter instance, CollectInteractor collectInteractor) {
    instance.collectInteractor = collectInteractor;
  }
}
