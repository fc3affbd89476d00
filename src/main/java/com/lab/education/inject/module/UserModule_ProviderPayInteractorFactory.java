/*
 * Turns UserModule.providerPayInteractor into a Factory<PayInteractor>. get() runs
 * provideInstance, which runs proxyProviderPayInteractor, so every request ends in one module
 * call.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.PayInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderPayInteractorFactory implements Factory<PayInteractor> {
  private final UserModule module;

  public UserModule_ProviderPayInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public PayInteractor get() {
    return provideInstance(module);
  }

  public static PayInteractor provideInstance(UserModule module) {
    return proxyProviderPayInteractor(module);
  }

  public static UserModule_ProviderPayInteractorFactory create(UserModule module) {
    return new UserModule_ProviderPayInteractorFactory(module);
  }

  /**
   * A non-null PayInteractor passes through unchanged; null triggers a NullPointerException with
   * this message.
   */
  public static PayInteractor proxyProviderPayInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerPayInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
