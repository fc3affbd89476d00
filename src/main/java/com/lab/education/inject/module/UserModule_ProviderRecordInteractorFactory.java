/*
 * Supplies RecordInteractor instances by calling UserModule.providerRecordInteractor on every
 * get(), and nothing is cached in this class. A null result from the module becomes a
 * NullPointerException that carries the fixed message.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.RecordInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderRecordInteractorFactory implements Factory<RecordInteractor> {
  /**
   * Module whose provider method runs on each get(); the reference is fixed for the factory's
   * lifetime.
   */
  private final UserModule module;

  public UserModule_ProviderRecordInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public RecordInteractor get() {
    return provideInstance(module);
  }

  public static RecordInteractor provideInstance(UserModule module) {
    return proxyProviderRecordInteractor(module);
  }

  public static UserModule_ProviderRecordInteractorFactory create(UserModule module) {
    return new UserModule_ProviderRecordInteractorFactory(module);
  }

  public static RecordInteractor proxyProviderRecordInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerRecordInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
