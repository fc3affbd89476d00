/*
 * Dagger injector for MemberCenterInteractorImpl: it stores the provider passed to the constructor
 * or create, and injectMembers fetches an instance from it on every call and writes it into
 * xRequestCreator through the static helper.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberCenterInteractorImpl_MembersInjector implements MembersInjector<MemberCenterInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public MemberCenterInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<MemberCenterInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new MemberCenterInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(MemberCenterInteractorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      MemberCenterInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Works only because the field is non-private and lives in this package.
    instance.xRequestCreator = xRequestCreator;
  }
}
