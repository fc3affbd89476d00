/*
 * Supplies HttpInteractor values, including the one behind UserComponent.providerHttpInteractor,
 * by calling providerHttpInteractor on the stored module through provideInstance and
 * proxyProviderHttpInteractor.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.HttpInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderHttpInteractorFactory implements Factory<HttpInteractor> {
  private final UserModule module;

  public UserModule_ProviderHttpInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public HttpInteractor get() {
    return provideInstance(module);
  }

  public static HttpInteractor provideInstance(UserModule module) {
    return proxyProviderHttpInteractor(module);
  }

  public static UserModule_ProviderHttpInteractorFactory create(UserModule module) {
    return new UserModule_ProviderHttpInteractorFactory(module);
  }

  /**
   * Each call reaches the module again, and a null result throws NullPointerException with this
   * message rather than being handed on.
   */
  public static HttpInteractor proxyProviderHttpInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerHttpInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
