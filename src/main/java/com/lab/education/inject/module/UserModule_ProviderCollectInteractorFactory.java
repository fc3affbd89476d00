/*
 * Wraps UserModule.providerCollectInteractor as a Factory<CollectInteractor>. get() calls
 * provideInstance, which calls proxyProviderCollectInteractor, so the instance and static entry
 * points end in the same module call.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.CollectInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderCollectInteractorFactory implements Factory<CollectInteractor> {
  private final UserModule module;

  public UserModule_ProviderCollectInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public CollectInteractor get() {
    return provideInstance(module);
  }

  public static CollectInteractor provideInstance(UserModule module) {
    return proxyProviderCollectInteractor(module);
  }

  public static UserModule_ProviderCollectInteractorFactory create(UserModule module) {
    return new UserModule_ProviderCollectInteractorFactory(module);
  }

  /**
   * Every call asks the module again. A null result throws NullPointerException instead of being
   * returned, so callers never see a null CollectInteractor.
   */
  public static CollectInteractor proxyProviderCollectInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerCollectInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
