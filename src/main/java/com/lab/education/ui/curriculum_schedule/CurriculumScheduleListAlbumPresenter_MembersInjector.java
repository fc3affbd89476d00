/*
 * Dagger MembersInjector that fills the @Inject interactor field of
 * CurriculumScheduleListAlbumPresenter. create wraps a Provider. injectMembers pulls one
 * interactor from that Provider on each call and writes it through the static helper, which can
 * also be called directly with an interactor already in hand.
 */
package com.lab.education.ui.curriculum_schedule;

import com.lab.education.bll.interactor.contract.CurriculumScheduleListInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurriculumScheduleListAlbumPresenter_MembersInjector implements MembersInjector<CurriculumScheduleListAlbumPresenter> {
  private final Provider<CurriculumScheduleListInteractor> curriculumScheduleListInteractorProvider;

  public CurriculumScheduleListAlbumPresenter_MembersInjector(Provider<CurriculumScheduleListInteractor> curriculumScheduleListInteractorProvider) {
    this.curriculumScheduleListInteractorProvider = curriculumScheduleListInteractorProvider;
  }

  public static MembersInjector<CurriculumScheduleListAlbumPresenter> create(Provider<CurriculumScheduleListInteractor> curriculumScheduleListInteractorProvider) {
    return new CurriculumScheduleListAlbumPresenter_MembersInjector(curriculumScheduleListInteractorProvider);
  }

  @Override
  public void injectMembers(CurriculumScheduleListAlbumPresenter instance) {
    // Provider.get runs on every injection, so whether presenters share one interactor depends on
    // the provider's scope.
    injectCurriculumScheduleListInteractor(instance, curriculumScheduleListInteractorProvider.get());
  }

  public static void injectCurriculumScheduleListInteractor(CurriculumScheduleListAlbumPresenter instance, CurriculumScheduleListInteractor curriculumScheduleListInteractor) {
    // The direct field write works because the field is package-private and this class is in the
    // same package.
    instance.curriculumScheduleListInteractor = curriculumScheduleListInteractor;
  }
}
