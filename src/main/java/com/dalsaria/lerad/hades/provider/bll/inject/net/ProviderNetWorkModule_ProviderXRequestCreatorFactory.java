/*
 * Wraps ProviderNetWorkModule.providerXRequestCreator as a Factory. Every get() builds a new
 * XRequestCreator, and the component's DoubleCheck wrapper is what keeps it to a single instance.
 */
package com.dalsaria.lerad.hades.provider.bll.inject.net;

import com.dalsaria.lerad.hades.provider.dal.net.http.XRequestCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderNetWorkModule_ProviderXRequestCreatorFactory implements Factory<XRequestCreator> {
  private final ProviderNetWorkModule module;

  public ProviderNetWorkModule_ProviderXRequestCreatorFactory(ProviderNetWorkModule module) {
    this.module = module;
  }

  @Override
  public XRequestCreator get() {
    // Throws with this message if the module returns null, since the binding is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        module.providerXRequestCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XRequestCreator> create(ProviderNetWorkModule module) {
    return new ProviderNetWorkModule_ProviderXRequestCreatorFactory(module);
  }
}
