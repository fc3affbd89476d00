/*
 * Builds CountdownContract.IPresenter instances, resolving a Viewer through the injected Provider
 * on every get() and handing it to ViewerModule.providerCountdownPresenter. The presenter is
 * checked for null before it is returned.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.main.view.CountdownContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderCountdownPresenterFactory implements Factory<CountdownContract.IPresenter> {
  private final ViewerModule module;

  /**
   * Holds a Provider rather than a Viewer, so the Viewer is looked up only when a presenter is
   * requested. This matters because ViewerModule keeps the Viewer behind a weak reference.
   */
  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderCountdownPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public CountdownContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static CountdownContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The Viewer must be fetched before the module method runs, since that method takes it as an
    // argument.
    return proxyProviderCountdownPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderCountdownPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderCountdownPresenterFactory(module, viewerProvider);
  }

  public static CountdownContract.IPresenter proxyProviderCountdownPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerCountdownPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
