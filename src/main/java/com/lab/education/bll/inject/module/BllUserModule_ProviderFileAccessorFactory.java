/*
 * Exposes BllUserModule.providerFileAccessor as a Factory<FileAccessor>: get forwards to
 * provideInstance, which forwards to proxyProviderFileAccessor. That method calls the module and
 * rejects null. Nothing is cached here, so each get runs the token lookup and builds a new
 * accessor.
 */
package com.lab.education.bll.inject.module;

import com.lab.education.dal.file.FileAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BllUserModule_ProviderFileAccessorFactory implements Factory<FileAccessor> {
  private final BllUserModule module;

  public BllUserModule_ProviderFileAccessorFactory(BllUserModule module) {
    this.module = module;
  }

  @Override
  public FileAccessor get() {
    return provideInstance(module);
  }

  public static FileAccessor provideInstance(BllUserModule module) {
    return proxyProviderFileAccessor(module);
  }

  public static BllUserModule_ProviderFileAccessorFactory create(BllUserModule module) {
    return new BllUserModule_ProviderFileAccessorFactory(module);
  }

  public static FileAccessor proxyProviderFileAccessor(BllUserModule instance) {
    return Preconditions.checkNotNull(instance.providerFileAccessor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
