/*
 * Fills the two injected fields of DailyCourseActivity, the course presenter and the user
 * presenter, for Dagger. The providers are stored at construction. injectMembers asks each
 * provider for an instance only when an activity is injected, course presenter first. The static
 * inject methods assign the fields directly, which requires those activity fields to be visible in
 * this package rather than private.
 */
package com.lab.education.ui.daily_course;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyCourseActivity_MembersInjector implements MembersInjector<DailyCourseActivity> {
  private final Provider<DailyCourseContract.IPresenter> mPresenterProvider;

  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  public DailyCourseActivity_MembersInjector(
      Provider<DailyCourseContract.IPresenter> mPresenterProvider,
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<DailyCourseActivity> create(
      Provider<DailyCourseContract.IPresenter> mPresenterProvider,
      Provider<UserContract.IUserPresenter> userPresenterProvider) {
    return new DailyCourseActivity_MembersInjector(mPresenterProvider, userPresenterProvider);
  }

  @Override
  public void injectMembers(DailyCourseActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  public static void injectMPresenter(DailyCourseActivity instance,
      DailyCourseContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectUserPresenter(DailyCourseActivity instance,
      UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
