/*
 * Dagger injector for DailyCourseInteractorImpl: injectMembers asks the held provider for a
 * request creator and writes it into the package-level xRequestCreator field, and create builds
 * the same injector as the constructor.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyCourseInteractorImpl_MembersInjector implements MembersInjector<DailyCourseInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public DailyCourseInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<DailyCourseInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new DailyCourseInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(DailyCourseInteractorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      DailyCourseInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Direct assignment is possible only because the field is non-private and shares this package.
    instance.xRequestCreator = xRequestCreator;
  }
}
