/*
 * Dagger injector for MainInteractorImpl that keeps a single request-creator provider and, each
 * time injectMembers runs, assigns a freshly obtained instance to the xRequestCreator field;
 * create and the constructor are interchangeable.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainInteractorImpl_MembersInjector implements MembersInjector<MainInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public MainInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<MainInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new MainInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(MainInteractorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      MainInteractorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }
}
