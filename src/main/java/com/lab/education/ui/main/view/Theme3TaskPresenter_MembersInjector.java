/*
 * Sets the package-private httpInteractor field of Theme3TaskPresenter from a Provider. It takes
 * one value per injectMembers call, while create and the constructor only store the provider.
 */
package com.lab.education.ui.main.view;

import com.lab.education.bll.interactor.contract.HttpInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Theme3TaskPresenter_MembersInjector
    implements MembersInjector<Theme3TaskPresenter> {
  private final Provider<HttpInteractor> httpInteractorProvider;

  public Theme3TaskPresenter_MembersInjector(Provider<HttpInteractor> httpInteractorProvider) {
    this.httpInteractorProvider = httpInteractorProvider;
  }

  public static MembersInjector<Theme3TaskPresenter> create(
      Provider<HttpInteractor> httpInteractorProvider) {
    return new Theme3TaskPresenter_MembersInjector(httpInteractorProvider);
  }

  @Override
  public void injectMembers(Theme3TaskPresenter instance) {
    injectHttpInteractor(instance, httpInteractorProvider.get());
  }

  public static void injectHttpInteractor(
      Theme3TaskPresenter instance, HttpInteractor httpInteractor) {
    instance.httpInteractor = httpInteractor;
  }
}
