/*
 * Dagger injector for CurriculumScheduleListInteractorImpl that holds one provider and, on each
 * injectMembers call, obtains a request creator from it and assigns it to the xRequestCreator
 * field; create is a static alias for the constructor.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurriculumScheduleListInteractorImpl_MembersInjector implements MembersInjector<CurriculumScheduleListInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public CurriculumScheduleListInteractorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<CurriculumScheduleListInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new CurriculumScheduleListInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(CurriculumScheduleListInteractorImpl instance) {
    // A new get() per call, so sharing depends on the provider's scope.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      CurriculumScheduleListInteractorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }
}
