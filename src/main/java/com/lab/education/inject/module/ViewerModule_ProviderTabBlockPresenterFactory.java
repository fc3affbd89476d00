/*
 * Creates TabBlockContract.ITabBlockPresenter instances for the injector out of
 * ViewerModule.providerTabBlockPresenter. The constructor stores the module and a Viewer provider.
 * Each get() takes a Viewer from that provider and runs the module method on it through
 * provideInstance and proxyProviderTabBlockPresenter, which null-checks the result.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.main.view.TabBlockContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderTabBlockPresenterFactory implements Factory<TabBlockContract.ITabBlockPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderTabBlockPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public TabBlockContract.ITabBlockPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static TabBlockContract.ITabBlockPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // One viewerProvider.get() per call; if the provider returns a new Viewer each time, each
    // presenter is built with its own Viewer.
    return proxyProviderTabBlockPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderTabBlockPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderTabBlockPresenterFactory(module, viewerProvider);
  }

  public static TabBlockContract.ITabBlockPresenter proxyProviderTabBlockPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerTabBlockPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
