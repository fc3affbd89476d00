/*
 * Adapts BllAppModule.providerGlobalPrefsHelper to a Factory. Both get and provideInstance go
 * through proxyProviderGlobalPrefsHelper, which calls the module method and rejects a null result.
 * create builds a factory bound to one module instance.
 */
package com.lab.education.bll.inject.module;

import com.lab.education.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BllAppModule_ProviderGlobalPrefsHelperFactory implements Factory<PrefsHelper> {
  private final BllAppModule module;

  public BllAppModule_ProviderGlobalPrefsHelperFactory(BllAppModule module) {
    this.module = module;
  }

  @Override
  public PrefsHelper get() {
    return provideInstance(module);
  }

  public static PrefsHelper provideInstance(BllAppModule module) {
    return proxyProviderGlobalPrefsHelper(module);
  }

  public static BllAppModule_ProviderGlobalPrefsHelperFactory create(BllAppModule module) {
    return new BllAppModule_ProviderGlobalPrefsHelperFactory(module);
  }

  public static PrefsHelper proxyProviderGlobalPrefsHelper(BllAppModule instance) {
    // If the module method returns null, checkNotNull throws with this message, so null never
    // reaches an injection site.
    return Preconditions.checkNotNull(instance.providerGlobalPrefsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
