/*
 * Dagger injector that fills CourseInfoInteractorImpl's only injected field, xRequestCreator, by
 * calling the held provider each time injectMembers runs; create and the constructor are
 * equivalent, and the static helper assigns the field directly.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseInfoInteractorImpl_MembersInjector implements MembersInjector<CourseInfoInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public CourseInfoInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<CourseInfoInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new CourseInfoInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(CourseInfoInteractorImpl instance) {
    // Calls get() once per injection.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      CourseInfoInteractorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }
}
