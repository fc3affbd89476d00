/*
 * Dagger MembersInjector that fills the @Inject interactor field of
 * CurriculumScheduleListPresenter. create wraps a Provider. injectMembers takes one interactor
 * from that Provider per call and stores it through the static helper, which can also be used
 * directly with an existing interactor.
 */
package com.lab.education.ui.curriculum_schedule;

import com.lab.education.bll.interactor.contract.CurriculumScheduleListInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurriculumScheduleListPresenter_MembersInjector implements MembersInjector<CurriculumScheduleListPresenter> {
  private final Provider<CurriculumScheduleListInteractor> curriculumScheduleListInteractorProvider;

  public CurriculumScheduleListPresenter_MembersInjector(Provider<CurriculumScheduleListInteractor> curriculumScheduleListInteractorProvider) {
    this.curriculumScheduleListInteractorProvider = curriculumScheduleListInteractorProvider;
  }

  public static MembersInjector<CurriculumScheduleListPresenter> create(Provider<CurriculumScheduleListInteractor> curriculumScheduleListInteractorProvider) {
    return new CurriculumScheduleListPresenter_MembersInjector(curriculumScheduleListInteractorProvider);
  }

  @Override
  public void injectMembers(CurriculumScheduleListPresenter instance) {
    // Each injection calls Provider.get, so whether instances are shared depends on the provider's
    // scope.
    injectCurriculumScheduleListInteractor(instance, curriculumScheduleListInteractorProvider.get());
  }

  public static void injectCurriculumScheduleListInteractor(CurriculumScheduleListPresenter instance, CurriculumScheduleListInteractor curriculumScheduleListInteractor) {
    // The field is package-private, and this class shares its package, so it can assign the field
    // directly.
    instance.curriculumScheduleListInteractor = curriculumScheduleListInteractor;
  }
}
