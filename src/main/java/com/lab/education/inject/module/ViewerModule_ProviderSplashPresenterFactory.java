/*
 * Supplies SplashContract.ISplashPresenter by calling ViewerModule.providerSplashPresenter with a
 * Viewer from an injected provider. The path runs through get(), provideInstance and
 * proxyProviderSplashPresenter to the module, and the last step rejects null. The factory holds
 * only the module and the provider, so each get() fetches a Viewer and asks the module anew.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.splash.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderSplashPresenterFactory implements Factory<SplashContract.ISplashPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderSplashPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public SplashContract.ISplashPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static SplashContract.ISplashPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderSplashPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderSplashPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderSplashPresenterFactory(module, viewerProvider);
  }

  public static SplashContract.ISplashPresenter proxyProviderSplashPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    // A module method that returns null fails here with NullPointerException and this message
    // instead of passing null to the caller.
    return Preconditions.checkNotNull(
        instance.providerSplashPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
