/*
 * Fills the two presenter fields of a MemberCentreFragment from the two Providers given at
 * construction. injectMembers asks each provider for one value, the presenter first and then the
 * user presenter, and passes each value to a static setter. Those setters can also be called on
 * their own to set a single field without using the providers.
 */
package com.lab.education.ui.main.fragment;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberCentreFragment_MembersInjector implements MembersInjector<MemberCentreFragment> {
  private final Provider<MemberCenterContract.IPresenter> mPresenterProvider;

  private final Provider<UserContract.IUserPresenter> mUserPresenterProvider;

  public MemberCentreFragment_MembersInjector(
      Provider<MemberCenterContract.IPresenter> mPresenterProvider,
      Provider<UserContract.IUserPresenter> mUserPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserPresenterProvider = mUserPresenterProvider;
  }

  public static MembersInjector<MemberCentreFragment> create(
      Provider<MemberCenterContract.IPresenter> mPresenterProvider,
      Provider<UserContract.IUserPresenter> mUserPresenterProvider) {
    return new MemberCentreFragment_MembersInjector(mPresenterProvider, mUserPresenterProvider);
  }

  @Override
  public void injectMembers(MemberCentreFragment instance) {
    // Every injectMembers call asks each provider again, so whether the fragment gets a new
    // instance or a shared one depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMUserPresenter(instance, mUserPresenterProvider.get());
  }

  public static void injectMPresenter(
      MemberCentreFragment instance, MemberCenterContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMUserPresenter(
      MemberCentreFragment instance, UserContract.IUserPresenter mUserPresenter) {
    instance.mUserPresenter = mUserPresenter;
  }
}
