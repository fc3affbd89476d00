/*
 * Dagger members injector that sets UserInfoBlock's package-private presenter field from a
 * Provider.
 */
package com.lab.education.ui.main.view;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoBlock_MembersInjector implements MembersInjector<UserInfoBlock> {
  private final Provider<UserContract.IUserPresenter> mPresenterProvider;

  public UserInfoBlock_MembersInjector(Provider<UserContract.IUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoBlock> create(
      Provider<UserContract.IUserPresenter> mPresenterProvider) {
    return new UserInfoBlock_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoBlock instance) {
    // Each call asks the provider again, so whether blocks share a presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      UserInfoBlock instance, UserContract.IUserPresenter mPresenter) {
    // A plain field write, which is why the field cannot be private.
    instance.mPresenter = mPresenter;
  }
}
