/*
 * Makes UserModule.providerDBAgentInteractor available as a Factory<DBAgentInteractor>. get()
 * reaches the module through provideInstance and proxyProviderDBAgentInteractor, producing
 * whatever the module returns on each call.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.DBAgentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderDBAgentInteractorFactory implements Factory<DBAgentInteractor> {
  private final UserModule module;

  public UserModule_ProviderDBAgentInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public DBAgentInteractor get() {
    return provideInstance(module);
  }

  public static DBAgentInteractor provideInstance(UserModule module) {
    return proxyProviderDBAgentInteractor(module);
  }

  public static UserModule_ProviderDBAgentInteractorFactory create(UserModule module) {
    return new UserModule_ProviderDBAgentInteractorFactory(module);
  }

  /**
   * checkNotNull passes a non-null DBAgentInteractor through unchanged and throws
   * NullPointerException with the given message otherwise.
   */
  public static DBAgentInteractor proxyProviderDBAgentInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerDBAgentInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
