/*
 * Copies the PrefsHelper from a provider into the package-visible field of a GlobalInteractorImpl,
 * asking the provider for a value on each injectMembers call.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.dal.prefs.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalInteractorImpl_MembersInjector implements MembersInjector<GlobalInteractorImpl> {
  private final Provider<PrefsHelper> globalPrefsHelperProvider;

  public GlobalInteractorImpl_MembersInjector(Provider<PrefsHelper> globalPrefsHelperProvider) {
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
  }

  public static MembersInjector<GlobalInteractorImpl> create(
      Provider<PrefsHelper> globalPrefsHelperProvider) {
    return new GlobalInteractorImpl_MembersInjector(globalPrefsHelperProvider);
  }

  @Override
  public void injectMembers(GlobalInteractorImpl instance) {
    // Provider.get runs on every injection, so whether instances share one helper is up to the
    // provider.
    injectGlobalPrefsHelper(instance, globalPrefsHelperProvider.get());
  }

  public static void injectGlobalPrefsHelper(
      GlobalInteractorImpl instance, PrefsHelper globalPrefsHelper) {
    // A direct field write, which is why the target field cannot be private.
    instance.globalPrefsHelper = globalPrefsHelper;
  }
}
