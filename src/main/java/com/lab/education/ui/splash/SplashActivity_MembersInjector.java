/*
 * Assigns the two presenters into SplashActivity's fields. injectMembers takes a value from each
 * provider on every call, the user presenter first. The static inject methods let the same
 * assignments be made one field at a time.
 */
package com.lab.education.ui.splash;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Providers are held instead of presenters, so each injectMembers call asks them again; whether
   * the same presenter comes back depends on how it is bound.
   */
  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  private final Provider<SplashContract.ISplashPresenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<UserContract.IUserPresenter> userPresenterProvider,
      Provider<SplashContract.ISplashPresenter> splashPresenterProvider) {
    this.userPresenterProvider = userPresenterProvider;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<UserContract.IUserPresenter> userPresenterProvider,
      Provider<SplashContract.ISplashPresenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(userPresenterProvider, splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectUserPresenter(instance, userPresenterProvider.get());
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  public static void injectUserPresenter(
      SplashActivity instance, UserContract.IUserPresenter userPresenter) {
    // A direct write works because the activity's presenter fields are package-private and this
    // class is in the same package.
    instance.userPresenter = userPresenter;
  }

  public static void injectSplashPresenter(
      SplashActivity instance, SplashContract.ISplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }
}
