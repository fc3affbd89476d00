/*
 * Turns BllUserModule.providerUserPrefsHelper into a Factory<PrefsHelper>. get delegates through
 * provideInstance to proxyProviderUserPrefsHelper, which checks the module's result for null.
 */
package com.lab.education.bll.inject.module;

import com.lab.education.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BllUserModule_ProviderUserPrefsHelperFactory implements Factory<PrefsHelper> {
  private final BllUserModule module;

  public BllUserModule_ProviderUserPrefsHelperFactory(BllUserModule module) {
    this.module = module;
  }

  @Override
  public PrefsHelper get() {
    return provideInstance(module);
  }

  public static PrefsHelper provideInstance(BllUserModule module) {
    return proxyProviderUserPrefsHelper(module);
  }

  public static BllUserModule_ProviderUserPrefsHelperFactory create(BllUserModule module) {
    return new BllUserModule_ProviderUserPrefsHelperFactory(module);
  }

  public static PrefsHelper proxyProviderUserPrefsHelper(BllUserModule instance) {
    // Every call reaches the module method, which reads the token from the global prefs at that
    // moment, so the file name follows whatever token is stored then.
    return Preconditions.checkNotNull(instance.providerUserPrefsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
