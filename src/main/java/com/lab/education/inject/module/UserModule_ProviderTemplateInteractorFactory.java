/*
 * Supplies TemplateInteractor instances. get() passes the stored UserModule to the static
 * provideInstance, which calls proxyProviderTemplateInteractor, which calls
 * providerTemplateInteractor and checks the result.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.TemplateInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderTemplateInteractorFactory implements Factory<TemplateInteractor> {
  private final UserModule module;

  public UserModule_ProviderTemplateInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public TemplateInteractor get() {
    return provideInstance(module);
  }

  public static TemplateInteractor provideInstance(UserModule module) {
    return proxyProviderTemplateInteractor(module);
  }

  public static UserModule_ProviderTemplateInteractorFactory create(UserModule module) {
    return new UserModule_ProviderTemplateInteractorFactory(module);
  }

  /**
   * A null from providerTemplateInteractor is rejected here with a NullPointerException carrying
   * the message below, so users of this factory never receive null.
   */
  public static TemplateInteractor proxyProviderTemplateInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerTemplateInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
