/*
 * Dagger members injector for GrowthValueLegendDialog. It keeps a provider of the legend
 * presenter, and injectMembers fetches one instance and assigns it to the dialog's mPresenter
 * field, which is why that field cannot be private.
 */
package com.lab.education.ui.daily_course;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrowthValueLegendDialog_MembersInjector implements MembersInjector<GrowthValueLegendDialog> {
  private final Provider<GrowthValueLegendContract.IPresenter> mPresenterProvider;

  public GrowthValueLegendDialog_MembersInjector(Provider<GrowthValueLegendContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GrowthValueLegendDialog> create(Provider<GrowthValueLegendContract.IPresenter> mPresenterProvider) {
    return new GrowthValueLegendDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GrowthValueLegendDialog instance) {
    // get() is called again on every injection.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GrowthValueLegendDialog instance,
      GrowthValueLegendContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
