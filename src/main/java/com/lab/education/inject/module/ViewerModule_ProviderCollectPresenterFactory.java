/*
 * Builds CollectContract.ICollectPresenter instances. get() hands off to the static
 * provideInstance, which resolves the Viewer from viewerProvider and calls
 * proxyProviderCollectPresenter, which in turn calls ViewerModule.providerCollectPresenter. The
 * static methods allow the same construction with a module and a Provider but no factory object.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.collect.CollectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderCollectPresenterFactory implements Factory<CollectContract.ICollectPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderCollectPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public CollectContract.ICollectPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static CollectContract.ICollectPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderCollectPresenter(module, viewerProvider.get());
  }

  /**
   * Stores both arguments without checking them. A null module or Provider shows up only as a
   * NullPointerException on the first get().
   */
  public static ViewerModule_ProviderCollectPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderCollectPresenterFactory(module, viewerProvider);
  }

  /**
   * Takes a Viewer that is already resolved, so it can be called directly when no Provider is at
   * hand.
   */
  public static CollectContract.ICollectPresenter proxyProviderCollectPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerCollectPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
