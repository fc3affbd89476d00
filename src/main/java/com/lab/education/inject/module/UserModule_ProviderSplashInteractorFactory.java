/*
 * Supplies SplashInteractor instances by calling UserModule.providerSplashInteractor on every
 * get(), so whether callers share one object depends only on what that module method returns.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.SplashInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderSplashInteractorFactory implements Factory<SplashInteractor> {
  private final UserModule module;

  public UserModule_ProviderSplashInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public SplashInteractor get() {
    return provideInstance(module);
  }

  public static SplashInteractor provideInstance(UserModule module) {
    return proxyProviderSplashInteractor(module);
  }

  /**
   * Same effect as the public constructor. The module is not checked here, so a null module shows
   * up as a NullPointerException on the first get().
   */
  public static UserModule_ProviderSplashInteractorFactory create(UserModule module) {
    return new UserModule_ProviderSplashInteractorFactory(module);
  }

  public static SplashInteractor proxyProviderSplashInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerSplashInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
