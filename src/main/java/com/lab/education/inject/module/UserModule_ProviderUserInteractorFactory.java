/*
 * Supplies UserInteractor instances by routing each get() through provideInstance and
 * proxyProviderUserInteractor to UserModule.providerUserInteractor. Nothing is cached, so each
 * call reaches the module method.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.UserInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderUserInteractorFactory implements Factory<UserInteractor> {
  /**
   * Final reference, set at construction and used by every get().
   */
  private final UserModule module;

  public UserModule_ProviderUserInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserInteractor get() {
    return provideInstance(module);
  }

  public static UserInteractor provideInstance(UserModule module) {
    return proxyProviderUserInteractor(module);
  }

  public static UserModule_ProviderUserInteractorFactory create(UserModule module) {
    return new UserModule_ProviderUserInteractorFactory(module);
  }

  /**
   * A null return from providerUserInteractor becomes a NullPointerException with the message
   * below.
   */
  public static UserInteractor proxyProviderUserInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerUserInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
