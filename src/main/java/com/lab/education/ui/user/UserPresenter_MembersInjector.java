/*
 * Assigns UserPresenter's two injectable interactor fields from providers. injectMembers reads
 * both providers on every call and sets userInteractor before globalInteractor. The static helpers
 * write the package-private fields directly, so this class has to stay in the same package as
 * UserPresenter.
 */
package com.lab.education.ui.user;

import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<GlobalInteractor> globalInteractorProvider;

  public UserPresenter_MembersInjector(
      Provider<UserInteractor> userInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.globalInteractorProvider = globalInteractorProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<UserPresenter>, so callers do not depend on the
   * concrete class.
   */
  public static MembersInjector<UserPresenter> create(
      Provider<UserInteractor> userInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    return new UserPresenter_MembersInjector(userInteractorProvider, globalInteractorProvider);
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    injectUserInteractor(instance, userInteractorProvider.get());
    injectGlobalInteractor(instance, globalInteractorProvider.get());
  }

  public static void injectUserInteractor(
      UserPresenter instance, UserInteractor userInteractor) {
    // Overwrites any existing value; a null argument is stored as null.
    instance.userInteractor = userInteractor;
  }

  public static void injectGlobalInteractor(
      UserPresenter instance, GlobalInteractor globalInteractor) {
    instance.globalInteractor = globalInteractor;
  }
}
