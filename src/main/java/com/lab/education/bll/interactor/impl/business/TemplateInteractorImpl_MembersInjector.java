/*
 * Dagger MembersInjector for TemplateInteractorImpl. It keeps a request creator provider, and on
 * each injectMembers call it asks the provider once and writes the result into the target's
 * package-visible field. The static helper performs that assignment with an instance supplied by
 * the caller.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateInteractorImpl_MembersInjector
    implements MembersInjector<TemplateInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public TemplateInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<TemplateInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new TemplateInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(TemplateInteractorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      TemplateInteractorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }
}
