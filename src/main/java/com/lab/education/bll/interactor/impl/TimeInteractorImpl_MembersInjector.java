/*
 * Sets both injected fields of a TimeInteractorImpl from their providers, the preferences helper
 * first and then the request creator. Static setters let each field be set on its own.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.prefs.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeInteractorImpl_MembersInjector
    implements MembersInjector<TimeInteractorImpl> {
  private final Provider<PrefsHelper> globalPrefsHelperProvider;

  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public TimeInteractorImpl_MembersInjector(
      Provider<PrefsHelper> globalPrefsHelperProvider,
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<TimeInteractorImpl> create(
      Provider<PrefsHelper> globalPrefsHelperProvider,
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new TimeInteractorImpl_MembersInjector(
        globalPrefsHelperProvider, xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(TimeInteractorImpl instance) {
    // Each provider is asked again on every call. The order of the two writes is free, because
    // neither setter reads the other field.
    injectGlobalPrefsHelper(instance, globalPrefsHelperProvider.get());
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectGlobalPrefsHelper(
      TimeInteractorImpl instance, PrefsHelper globalPrefsHelper) {
    // A direct field write, which is why the target field cannot be private.
    instance.globalPrefsHelper = globalPrefsHelper;
  }

  public static void injectXRequestCreator(
      TimeInteractorImpl instance, XRequestCreator xRequestCreator) {
    // A plain assignment with no checks; a null from the provider is stored as it is.
    instance.xRequestCreator = xRequestCreator;
  }
}
