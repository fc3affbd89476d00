/*
 * Supplies SortingTypeInteracor instances. get() and provideInstance both route to
 * proxyProviderSortingTypeInteracor, which calls UserModule.providerSortingTypeInteracor afresh on
 * each request.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.SortingTypeInteracor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderSortingTypeInteracorFactory implements Factory<SortingTypeInteracor> {
  private final UserModule module;

  public UserModule_ProviderSortingTypeInteracorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public SortingTypeInteracor get() {
    return provideInstance(module);
  }

  public static SortingTypeInteracor provideInstance(UserModule module) {
    return proxyProviderSortingTypeInteracor(module);
  }

  public static UserModule_ProviderSortingTypeInteracorFactory create(UserModule module) {
    return new UserModule_ProviderSortingTypeInteracorFactory(module);
  }

  /**
   * Static entry that needs no factory instance. A null return from the module method becomes a
   * NullPointerException with the message below instead of being injected as null.
   */
  public static SortingTypeInteracor proxyProviderSortingTypeInteracor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerSortingTypeInteracor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
