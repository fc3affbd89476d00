/*
 * Supplies TimeInteractor instances by passing each get() on to UserModule.providerTimeInteractor.
 * The static methods let the same call be made with just a module and no factory object.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.TimeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderTimeInteractorFactory implements Factory<TimeInteractor> {
  private final UserModule module;

  public UserModule_ProviderTimeInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public TimeInteractor get() {
    return provideInstance(module);
  }

  public static TimeInteractor provideInstance(UserModule module) {
    return proxyProviderTimeInteractor(module);
  }

  public static UserModule_ProviderTimeInteractorFactory create(UserModule module) {
    return new UserModule_ProviderTimeInteractorFactory(module);
  }

  /**
   * Throws NullPointerException with the fixed message when the module method returns null,
   * instead of passing null on.
   */
  public static TimeInteractor proxyProviderTimeInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerTimeInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
