package com.lab.education.bll.interactor.impl;

import com.lab.education.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets xRequestCreator on HttpInteractorImpl. It relies on the field
 * being package-visible.
 */
public final class HttpInteractorImpl_MembersInjector implements MembersInjector<HttpInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public HttpInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<HttpInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new HttpInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(HttpInteractorImpl instance) {
    // A fresh provider get() is made for each instance injected.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      HttpInteractorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }
}
