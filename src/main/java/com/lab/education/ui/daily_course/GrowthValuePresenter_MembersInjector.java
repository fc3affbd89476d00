/*
 * Dagger members injector for GrowthValuePresenter. It holds a provider of DailyCourseInteractor,
 * and injectMembers obtains one instance and assigns it to the presenter's mDailyCourseInteractor
 * field, which must stay non-private.
 */
package com.lab.education.ui.daily_course;

import com.lab.education.bll.interactor.contract.DailyCourseInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrowthValuePresenter_MembersInjector implements MembersInjector<GrowthValuePresenter> {
  private final Provider<DailyCourseInteractor> mDailyCourseInteractorProvider;

  public GrowthValuePresenter_MembersInjector(Provider<DailyCourseInteractor> mDailyCourseInteractorProvider) {
    this.mDailyCourseInteractorProvider = mDailyCourseInteractorProvider;
  }

  public static MembersInjector<GrowthValuePresenter> create(Provider<DailyCourseInteractor> mDailyCourseInteractorProvider) {
    return new GrowthValuePresenter_MembersInjector(mDailyCourseInteractorProvider);
  }

  @Override
  public void injectMembers(GrowthValuePresenter instance) {
    // The provider is queried afresh each time, so whether instances are shared depends on its
    // scope.
    injectMDailyCourseInteractor(instance, mDailyCourseInteractorProvider.get());
  }

  public static void injectMDailyCourseInteractor(GrowthValuePresenter instance,
      DailyCourseInteractor mDailyCourseInteractor) {
    instance.mDailyCourseInteractor = mDailyCourseInteractor;
  }
}
