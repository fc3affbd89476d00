/*
 * Implements Dagger's MembersInjector for SortingTypeInteracorImpl. It keeps a provider of the
 * request creator, and each injectMembers call asks that provider once and writes the result into
 * the target's package-visible field. The static helper sets the same field from an instance the
 * caller already holds.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortingTypeInteracorImpl_MembersInjector implements MembersInjector<SortingTypeInteracorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public SortingTypeInteracorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<SortingTypeInteracorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new SortingTypeInteracorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(SortingTypeInteracorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      SortingTypeInteracorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }
}
