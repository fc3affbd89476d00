/*
 * Wraps UserModule.providerMainInteractor as a Factory<MainInteractor>. get() delegates to
 * provideInstance and then to proxyProviderMainInteractor, which makes the actual module call.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.MainInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderMainInteractorFactory implements Factory<MainInteractor> {
  private final UserModule module;

  public UserModule_ProviderMainInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public MainInteractor get() {
    return provideInstance(module);
  }

  public static MainInteractor provideInstance(UserModule module) {
    return proxyProviderMainInteractor(module);
  }

  public static UserModule_ProviderMainInteractorFactory create(UserModule module) {
    return new UserModule_ProviderMainInteractorFactory(module);
  }

  /**
   * The module method runs on every call and its result must be non-null. Otherwise checkNotNull
   * throws NullPointerException carrying the message below.
   */
  public static MainInteractor proxyProviderMainInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerMainInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
