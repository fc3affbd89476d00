/*
 * Copies the XRequestCreator from a provider into the package-visible field of a
 * RecordInteractorImpl, asking the provider for a value on each injectMembers call.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordInteractorImpl_MembersInjector implements MembersInjector<RecordInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public RecordInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<RecordInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new RecordInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(RecordInteractorImpl instance) {
    // Provider.get runs on every injection, so whether instances share one creator is up to the
    // provider.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      RecordInteractorImpl instance, XRequestCreator xRequestCreator) {
    // A direct field write, which is why the target field cannot be private.
    instance.xRequestCreator = xRequestCreator;
  }
}
