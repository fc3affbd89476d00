package com.lab.education.ui.vip;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipActivity_MembersInjector implements MembersInjector<VipActivity> {
  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  public VipActivity_MembersInjector(Provider<UserContract.IUserPresenter> userPresenterProvider) {
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<VipActivity> create(
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    return new VipActivity_MembersInjector(userPresenterProvider);
  }

  @Override
  public void injectMembers(VipActivity instance) {
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  public static void injectUserPresenter(VipActivity instance,
      UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
