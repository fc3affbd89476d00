/*
 * Dagger members injector for DailyCoursePresenter. It holds a provider of DailyCourseInteractor,
 * and injectMembers takes one interactor from it and writes it straight into the presenter's
 * mDailyCourseInteractor field, so that field must stay non-private.
 */
package com.lab.education.ui.daily_course;

import com.lab.education.bll.interactor.contract.DailyCourseInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyCoursePresenter_MembersInjector implements MembersInjector<DailyCoursePresenter> {
  private final Provider<DailyCourseInteractor> mDailyCourseInteractorProvider;

  public DailyCoursePresenter_MembersInjector(Provider<DailyCourseInteractor> mDailyCourseInteractorProvider) {
    this.mDailyCourseInteractorProvider = mDailyCourseInteractorProvider;
  }

  public static MembersInjector<DailyCoursePresenter> create(Provider<DailyCourseInteractor> mDailyCourseInteractorProvider) {
    return new DailyCoursePresenter_MembersInjector(mDailyCourseInteractorProvider);
  }

  @Override
  public void injectMembers(DailyCoursePresenter instance) {
    // A fresh get() is made on each call, so whether presenters share one interactor depends on
    // the provider's scope.
    injectMDailyCourseInteractor(instance, mDailyCourseInteractorProvider.get());
  }

  public static void injectMDailyCourseInteractor(DailyCoursePresenter instance,
      DailyCourseInteractor mDailyCourseInteractor) {
    instance.mDailyCourseInteractor = mDailyCourseInteractor;
  }
}
