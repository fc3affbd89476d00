/*
 * Provides DailyCourseInteractor values from a held UserModule. get() forwards to provideInstance,
 * which forwards to proxyProviderDailyCourseInteractor, so each request reaches
 * providerDailyCourseInteractor once.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.DailyCourseInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderDailyCourseInteractorFactory implements Factory<DailyCourseInteractor> {
  private final UserModule module;

  public UserModule_ProviderDailyCourseInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public DailyCourseInteractor get() {
    return provideInstance(module);
  }

  public static DailyCourseInteractor provideInstance(UserModule module) {
    return proxyProviderDailyCourseInteractor(module);
  }

  public static UserModule_ProviderDailyCourseInteractorFactory create(UserModule module) {
    return new UserModule_ProviderDailyCourseInteractorFactory(module);
  }

  public static DailyCourseInteractor proxyProviderDailyCourseInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerDailyCourseInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
