/*
 * Sets MainActivity's two injected presenter fields from providers; each activity gets whatever
 * its provider returns when injection runs.
 */
package com.lab.education.ui.main;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainContract.IMainPresenter> mPresenterProvider;

  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<MainContract.IMainPresenter> mPresenterProvider,
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainContract.IMainPresenter> mPresenterProvider,
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider, userPresenterProvider);
  }

  /**
   * Pulls from each provider on every call, main presenter first and then user presenter. If the
   * first provider throws, the user presenter stays unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  public static void injectMPresenter(
      MainActivity instance, MainContract.IMainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectUserPresenter(
      MainActivity instance, UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
