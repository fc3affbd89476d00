/*
 * Adapts InteractorModule.providerUploadInteractor to Dagger's Factory interface. Each get() calls
 * the module again, so any caching comes from the DoubleCheck wrapper in the component.
 */
package com.dalsaria.lerad.hades.provider.bll.inject.modules;

import com.dalsaria.lerad.hades.provider.bll.interactor.contract.UploadInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderUploadInteractorFactory implements Factory<UploadInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProviderUploadInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public UploadInteractor get() {
    // A null result from the module fails here with the given message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.providerUploadInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadInteractor> create(InteractorModule module) {
    return new InteractorModule_ProviderUploadInteractorFactory(module);
  }
}
