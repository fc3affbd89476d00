/*
 * Fills the two presenter fields of Theme3TaskBlock from Providers. The fields are package-private
 * so that these static setters, in the same package, can write them.
 */
package com.lab.education.ui.main.view;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Theme3TaskBlock_MembersInjector implements MembersInjector<Theme3TaskBlock> {
  private final Provider<UserContract.IUserPresenter> mPresenterProvider;

  private final Provider<Theme3TaskContract.IPresenter> mThemeTaskPresenterProvider;

  public Theme3TaskBlock_MembersInjector(
      Provider<UserContract.IUserPresenter> mPresenterProvider,
      Provider<Theme3TaskContract.IPresenter> mThemeTaskPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mThemeTaskPresenterProvider = mThemeTaskPresenterProvider;
  }

  /**
   * Only stores the providers; no presenter is created until injectMembers runs.
   */
  public static MembersInjector<Theme3TaskBlock> create(
      Provider<UserContract.IUserPresenter> mPresenterProvider,
      Provider<Theme3TaskContract.IPresenter> mThemeTaskPresenterProvider) {
    return new Theme3TaskBlock_MembersInjector(mPresenterProvider, mThemeTaskPresenterProvider);
  }

  @Override
  public void injectMembers(Theme3TaskBlock instance) {
    // Calls get() on each provider at injection time, so whether the instance is shared or new
    // depends on how the provider was built. The user presenter is set before the task presenter.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMThemeTaskPresenter(instance, mThemeTaskPresenterProvider.get());
  }

  public static void injectMPresenter(
      Theme3TaskBlock instance, UserContract.IUserPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMThemeTaskPresenter(
      Theme3TaskBlock instance,
      Theme3TaskContract.IPresenter mThemeTaskPresenter) {
    instance.mThemeTaskPresenter = mThemeTaskPresenter;
  }
}
