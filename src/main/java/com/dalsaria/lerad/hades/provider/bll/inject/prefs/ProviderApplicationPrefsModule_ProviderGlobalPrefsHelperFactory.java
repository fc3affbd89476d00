/*
 * Turns ProviderApplicationPrefsModule.providerGlobalPrefsHelper into a Factory for PrefsHelper.
 * It keeps no state besides the module, so every get() builds a new PrefsHelper on a fresh module
 * call.
 */
package com.dalsaria.lerad.hades.provider.bll.inject.prefs;

import com.dalsaria.lerad.hades.provider.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory
    implements Factory<PrefsHelper> {
  private final ProviderApplicationPrefsModule module;

  public ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory(
      ProviderApplicationPrefsModule module) {
    this.module = module;
  }

  @Override
  public PrefsHelper get() {
    // A null PrefsHelper from the module is turned into an immediate failure with this message.
    return Preconditions.checkNotNull(
        module.providerGlobalPrefsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefsHelper> create(ProviderApplicationPrefsModule module) {
    return new ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory(module);
  }
}
