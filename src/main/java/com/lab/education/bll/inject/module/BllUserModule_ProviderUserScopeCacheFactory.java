/*
 * Serves UserScopeCache objects from BllUserModule as a Factory. The static create and the
 * instance get share one chain: provideInstance, then proxyProviderUserScopeCache, then the
 * module.
 */
package com.lab.education.bll.inject.module;

import com.lab.education.bll.cache.UserScopeCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BllUserModule_ProviderUserScopeCacheFactory implements Factory<UserScopeCache> {
  private final BllUserModule module;

  public BllUserModule_ProviderUserScopeCacheFactory(BllUserModule module) {
    this.module = module;
  }

  @Override
  public UserScopeCache get() {
    return provideInstance(module);
  }

  public static UserScopeCache provideInstance(BllUserModule module) {
    return proxyProviderUserScopeCache(module);
  }

  public static BllUserModule_ProviderUserScopeCacheFactory create(BllUserModule module) {
    return new BllUserModule_ProviderUserScopeCacheFactory(module);
  }

  public static UserScopeCache proxyProviderUserScopeCache(BllUserModule instance) {
    // This method keeps no instance, so one shared cache per user depends on whoever holds the
    // result. A null result throws with this message.
    return Preconditions.checkNotNull(instance.providerUserScopeCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
