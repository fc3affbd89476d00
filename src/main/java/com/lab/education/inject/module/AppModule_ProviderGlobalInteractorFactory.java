/*
 * Produces GlobalInteractor values from an AppModule. get() goes through provideInstance to
 * proxyProviderGlobalInteractor, which calls the module method afresh each time and rejects null.
 * No instance is kept here, so @AppScope reuse must come from whatever holds this factory.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.GlobalInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderGlobalInteractorFactory implements Factory<GlobalInteractor> {
  private final AppModule module;

  public AppModule_ProviderGlobalInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GlobalInteractor get() {
    return provideInstance(module);
  }

  public static GlobalInteractor provideInstance(AppModule module) {
    return proxyProviderGlobalInteractor(module);
  }

  public static AppModule_ProviderGlobalInteractorFactory create(AppModule module) {
    return new AppModule_ProviderGlobalInteractorFactory(module);
  }

  /**
   * A null from providerGlobalInteractor becomes a NullPointerException carrying this message
   * rather than reaching callers.
   */
  public static GlobalInteractor proxyProviderGlobalInteractor(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providerGlobalInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
