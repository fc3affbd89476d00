/*
 * Dagger members injector that writes the presenter's package-private UserInteractor field from a
 * Provider.
 */
package com.lab.education.ui.main.view;

import com.lab.education.bll.interactor.contract.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoPresenter_MembersInjector implements MembersInjector<UserInfoPresenter> {
  private final Provider<UserInteractor> userInteractorProvider;

  public UserInfoPresenter_MembersInjector(Provider<UserInteractor> userInteractorProvider) {
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<UserInfoPresenter> create(
      Provider<UserInteractor> userInteractorProvider) {
    return new UserInfoPresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(UserInfoPresenter instance) {
    // Fetches from the provider on every call, so whether presenters share an interactor depends
    // on the provider's scope.
    injectUserInteractor(instance, userInteractorProvider.get());
  }

  public static void injectUserInteractor(
      UserInfoPresenter instance, UserInteractor userInteractor) {
    // A plain field assignment, so the field must stay visible within the package.
    instance.userInteractor = userInteractor;
  }
}
