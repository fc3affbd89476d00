/*
 * Fills LoginActivity's two injected presenter fields from Dagger providers. injectMembers calls
 * get once on each provider and assigns each result through a static helper that writes the field
 * directly. That works only because the fields are package-private and this class is in the same
 * package. Whether get returns a new presenter or a shared one depends on how the providers are
 * bound.
 */
package com.lab.education.ui.login;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.ILoginPresenter> loginPresenterProvider;

  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginContract.ILoginPresenter> loginPresenterProvider,
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.userPresenterProvider = userPresenterProvider;
  }

  /**
   * Builds the injector; neither provider is read until injectMembers runs.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.ILoginPresenter> loginPresenterProvider,
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    return new LoginActivity_MembersInjector(loginPresenterProvider, userPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  public static void injectLoginPresenter(
      LoginActivity instance, LoginContract.ILoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectUserPresenter(
      LoginActivity instance, UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
