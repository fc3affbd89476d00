/*
 * Provides XRequestCreator objects through a Factory<XRequestCreator>. It keeps the BllUserModule
 * given to create or the constructor and calls its providerXRequestCreator on each get.
 */
package com.lab.education.bll.inject.module;

import com.lab.education.dal.http.XRequestCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BllUserModule_ProviderXRequestCreatorFactory implements Factory<XRequestCreator> {
  private final BllUserModule module;

  public BllUserModule_ProviderXRequestCreatorFactory(BllUserModule module) {
    this.module = module;
  }

  @Override
  public XRequestCreator get() {
    return provideInstance(module);
  }

  public static XRequestCreator provideInstance(BllUserModule module) {
    return proxyProviderXRequestCreator(module);
  }

  public static BllUserModule_ProviderXRequestCreatorFactory create(BllUserModule module) {
    return new BllUserModule_ProviderXRequestCreatorFactory(module);
  }

  public static XRequestCreator proxyProviderXRequestCreator(BllUserModule instance) {
    // The static proxy lets callers reach the module method without a factory instance.
    // checkNotNull turns a null result into an exception carrying this message.
    return Preconditions.checkNotNull(instance.providerXRequestCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
