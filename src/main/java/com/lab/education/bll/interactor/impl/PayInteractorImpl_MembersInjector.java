/*
 * Copies the XRequestCreator from a provider into the package-visible field of a
 * PayInteractorImpl, asking the provider for a value on each injectMembers call.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayInteractorImpl_MembersInjector implements MembersInjector<PayInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public PayInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<PayInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new PayInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(PayInteractorImpl instance) {
    // Provider.get runs on every injection, so whether instances share one creator is up to the
    // provider.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      PayInteractorImpl instance, XRequestCreator xRequestCreator) {
    // A direct field write, which is why the target field cannot be private.
    instance.xRequestCreator = xRequestCreator;
  }
}
