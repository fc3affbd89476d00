/*
 * Assigns TabBlockPresenter's mainInteractor field. The provider is called eagerly on every
 * injectMembers call, so the interactor is fetched when the presenter is injected, not on first
 * use; create and the constructor only keep the provider for that.
 */
package com.lab.education.ui.main.view;

import com.lab.education.bll.interactor.contract.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabBlockPresenter_MembersInjector implements MembersInjector<TabBlockPresenter> {
  private final Provider<MainInteractor> mainInteractorProvider;

  public TabBlockPresenter_MembersInjector(Provider<MainInteractor> mainInteractorProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
  }

  public static MembersInjector<TabBlockPresenter> create(
      Provider<MainInteractor> mainInteractorProvider) {
    return new TabBlockPresenter_MembersInjector(mainInteractorProvider);
  }

  @Override
  public void injectMembers(TabBlockPresenter instance) {
    injectMainInteractor(instance, mainInteractorProvider.get());
  }

  public static void injectMainInteractor(TabBlockPresenter instance,
      MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }
}
