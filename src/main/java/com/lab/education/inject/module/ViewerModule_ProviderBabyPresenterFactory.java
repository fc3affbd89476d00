/*
 * Builds a BabyContract.IBabyPresenter on each get() by asking viewerProvider for the Viewer and
 * passing it with the module to providerBabyPresenter. Nothing is stored between calls, so two
 * get() calls reach providerBabyPresenter twice.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.baby.BabyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderBabyPresenterFactory implements Factory<BabyContract.IBabyPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderBabyPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public BabyContract.IBabyPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static BabyContract.IBabyPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderBabyPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderBabyPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderBabyPresenterFactory(module, viewerProvider);
  }

  public static BabyContract.IBabyPresenter proxyProviderBabyPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    // The Viewer is passed on as received; only the presenter is null-checked, and a null one
    // raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providerBabyPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
