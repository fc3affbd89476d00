/*
 * Dagger MembersInjector for SplashInteractorImpl. It holds a request creator provider, and each
 * injectMembers call asks it once and assigns the result to the target's package-visible field.
 * The static helper does the same assignment for a caller that already has an instance.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashInteractorImpl_MembersInjector
    implements MembersInjector<SplashInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public SplashInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<SplashInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new SplashInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(SplashInteractorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      SplashInteractorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }
}
