/*
 * Dagger members injector for GrowthValueActivity. injectMembers takes one presenter from the
 * provider and assigns it to the activity's mPresenter field, which is why that field cannot be
 * private.
 */
package com.lab.education.ui.daily_course;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrowthValueActivity_MembersInjector implements MembersInjector<GrowthValueActivity> {
  private final Provider<GrowthValueContract.IPresenter> mPresenterProvider;

  public GrowthValueActivity_MembersInjector(Provider<GrowthValueContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GrowthValueActivity> create(Provider<GrowthValueContract.IPresenter> mPresenterProvider) {
    return new GrowthValueActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GrowthValueActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GrowthValueActivity instance,
      GrowthValueContract.IPresenter mPresenter) {
    // This is a plain field write with no null check; a null presenter is stored as is.
    instance.mPresenter = mPresenter;
  }
}
