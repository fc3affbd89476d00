/*
 * Supplies BabyInteractor values for the component. get() runs provideInstance, which calls
 * proxyProviderBabyInteractor, which in turn invokes providerBabyInteractor on the stored module
 * each time.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.BabyInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderBabyInteractorFactory implements Factory<BabyInteractor> {
  private final UserModule module;

  public UserModule_ProviderBabyInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public BabyInteractor get() {
    return provideInstance(module);
  }

  public static BabyInteractor provideInstance(UserModule module) {
    return proxyProviderBabyInteractor(module);
  }

  public static UserModule_ProviderBabyInteractorFactory create(UserModule module) {
    return new UserModule_ProviderBabyInteractorFactory(module);
  }

  public static BabyInteractor proxyProviderBabyInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerBabyInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
