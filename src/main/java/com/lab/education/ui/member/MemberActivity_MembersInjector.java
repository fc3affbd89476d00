/*
 * Fills MemberActivity's userPresenter from a Provider. The constructor or create stores the
 * provider, and each injectMembers call takes one presenter from it and assigns it through
 * injectUserPresenter.
 */
package com.lab.education.ui.member;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberActivity_MembersInjector implements MembersInjector<MemberActivity> {
  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  public MemberActivity_MembersInjector(Provider<UserContract.IUserPresenter> userPresenterProvider) {
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<MemberActivity> create(
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    return new MemberActivity_MembersInjector(userPresenterProvider);
  }

  @Override
  public void injectMembers(MemberActivity instance) {
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  public static void injectUserPresenter(MemberActivity instance,
      UserContract.IUserPresenter userPresenter) {
    // The direct field write compiles because userPresenter is package-private and this class is
    // in MemberActivity's package.
    instance.userPresenter = userPresenter;
  }
}
