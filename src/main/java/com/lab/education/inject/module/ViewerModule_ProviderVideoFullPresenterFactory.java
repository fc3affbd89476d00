/*
 * Dagger factory for the full-screen video presenter: each get() obtains a Viewer from the
 * provider and hands it to ViewerModule.providerVideoFullPresenter, returning that method's
 * presenter.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.video.VideoFullContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderVideoFullPresenterFactory implements Factory<VideoFullContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderVideoFullPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public VideoFullContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static VideoFullContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The provider is consulted on every call, so the viewer is never fixed when create() builds
    // the factory.
    return proxyProviderVideoFullPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderVideoFullPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderVideoFullPresenterFactory(module, viewerProvider);
  }

  public static VideoFullContract.IPresenter proxyProviderVideoFullPresenter(
      ViewerModule instance, Viewer viewer) {
    // A null from the module method fails here with a NullPointerException and this message, never
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.providerVideoFullPresenter(viewer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
