/*
 * Wraps BllUserModule.providerUserDao in a Factory<UserDao>. create binds one module, and get,
 * provideInstance and proxyProviderUserDao call through to it in turn.
 */
package com.lab.education.bll.inject.module;

import com.lab.education.dal.db.dao.contract.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BllUserModule_ProviderUserDaoFactory implements Factory<UserDao> {
  private final BllUserModule module;

  public BllUserModule_ProviderUserDaoFactory(BllUserModule module) {
    this.module = module;
  }

  @Override
  public UserDao get() {
    return provideInstance(module);
  }

  public static UserDao provideInstance(BllUserModule module) {
    return proxyProviderUserDao(module);
  }

  public static BllUserModule_ProviderUserDaoFactory create(BllUserModule module) {
    return new BllUserModule_ProviderUserDaoFactory(module);
  }

  public static UserDao proxyProviderUserDao(BllUserModule instance) {
    // No instance is kept here: each call builds a fresh UserDaoImpl through the module, and a
    // null return throws instead of being injected.
    return Preconditions.checkNotNull(instance.providerUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
