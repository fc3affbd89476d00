/*
 * Dagger factory for the video detail presenter: get() resolves a Viewer through the stored
 * provider and passes it to ViewerModule.providerVideoCoursePresenter, so each request yields
 * whatever that module method returns.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.video.VideoDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderVideoCoursePresenterFactory implements Factory<VideoDetailContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderVideoCoursePresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public VideoDetailContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static VideoDetailContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The viewer comes from the provider at request time; create() and the constructor only keep
    // references.
    return proxyProviderVideoCoursePresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderVideoCoursePresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderVideoCoursePresenterFactory(module, viewerProvider);
  }

  public static VideoDetailContract.IPresenter proxyProviderVideoCoursePresenter(
      ViewerModule instance, Viewer viewer) {
    // Should the module method return null, this throws a NullPointerException with the given
    // message instead of injecting null.
    return Preconditions.checkNotNull(
        instance.providerVideoCoursePresenter(viewer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
