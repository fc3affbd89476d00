/*
 * Builds a MainContract.IMainPresenter from ViewerModule.providerMainPresenter whenever get() is
 * called. The module and Viewer provider are fixed at construction. Every call takes a Viewer from
 * the provider, runs the module method with it and null-checks the outcome through Dagger's
 * Preconditions.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.main.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderMainPresenterFactory implements Factory<MainContract.IMainPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderMainPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public MainContract.IMainPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static MainContract.IMainPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderMainPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderMainPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderMainPresenterFactory(module, viewerProvider);
  }

  /**
   * Callers that already hold a Viewer can call this directly and skip the provider; a null from
   * the module raises NullPointerException with the message below.
   */
  public static MainContract.IMainPresenter proxyProviderMainPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerMainPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
