/*
 * Dagger members injector for GrowthValueLegendPresenter. injectMembers draws one
 * DailyCourseInteractor from the provider and stores it in the presenter's non-private field.
 */
package com.lab.education.ui.daily_course;

import com.lab.education.bll.interactor.contract.DailyCourseInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrowthValueLegendPresenter_MembersInjector implements MembersInjector<GrowthValueLegendPresenter> {
  private final Provider<DailyCourseInteractor> mDailyCourseInteractorProvider;

  public GrowthValueLegendPresenter_MembersInjector(Provider<DailyCourseInteractor> mDailyCourseInteractorProvider) {
    this.mDailyCourseInteractorProvider = mDailyCourseInteractorProvider;
  }

  public static MembersInjector<GrowthValueLegendPresenter> create(Provider<DailyCourseInteractor> mDailyCourseInteractorProvider) {
    return new GrowthValueLegendPresenter_MembersInjector(mDailyCourseInteractorProvider);
  }

  @Override
  public void injectMembers(GrowthValueLegendPresenter instance) {
    injectMDailyCourseInteractor(instance, mDailyCourseInteractorProvider.get());
  }

  /**
   * This is static, so the field can also be set with an interactor obtained elsewhere, bypassing
   * the provider; there is no null check, so a null interactor is stored as is.
   */
  public static void injectMDailyCourseInteractor(GrowthValueLegendPresenter instance,
      DailyCourseInteractor mDailyCourseInteractor) {
    instance.mDailyCourseInteractor = mDailyCourseInteractor;
  }
}
