/*
 * Puts a user presenter into GrowthValueUserInfoView's package-visible field. create wraps a
 * presenter provider, and injectMembers fetches a presenter from it on each call and hands it to
 * injectUserPresenter. That static method can also assign a presenter to an instance directly.
 */
package com.lab.education.ui.daily_course.view;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GrowthValueUserInfoView_MembersInjector implements MembersInjector<GrowthValueUserInfoView> {
  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  public GrowthValueUserInfoView_MembersInjector(Provider<UserContract.IUserPresenter> userPresenterProvider) {
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<GrowthValueUserInfoView> create(
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    return new GrowthValueUserInfoView_MembersInjector(userPresenterProvider);
  }

  @Override
  public void injectMembers(GrowthValueUserInfoView instance) {
    // The provider is asked again on each injection, so any scoping of the presenter is up to the
    // provider.
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  public static void injectUserPresenter(
      GrowthValueUserInfoView instance, UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
