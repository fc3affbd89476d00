/*
 * Fills LoginPresenter's UserInteractor and GlobalInteractor fields from Dagger providers.
 * injectMembers takes one value from each provider and writes it through static helpers that
 * assign the package-private fields directly. LoginPresenter asks its user component to inject it
 * at the very start of its constructor, so these fields are expected to be set before bind or any
 * request runs.
 */
package com.lab.education.ui.login;

import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<GlobalInteractor> globalInteractorProvider;

  public LoginPresenter_MembersInjector(
      Provider<UserInteractor> userInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.globalInteractorProvider = globalInteractorProvider;
  }

  /**
   * Builds the injector; neither provider is read until injectMembers runs.
   */
  public static MembersInjector<LoginPresenter> create(
      Provider<UserInteractor> userInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    return new LoginPresenter_MembersInjector(userInteractorProvider, globalInteractorProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectUserInteractor(instance, userInteractorProvider.get());
    injectGlobalInteractor(instance, globalInteractorProvider.get());
  }

  public static void injectUserInteractor(
      LoginPresenter instance, UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectGlobalInteractor(
      LoginPresenter instance, GlobalInteractor globalInteractor) {
    instance.globalInteractor = globalInteractor;
  }
}
