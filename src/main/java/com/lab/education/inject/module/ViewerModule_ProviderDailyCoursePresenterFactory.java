/*
 * Dagger factory that builds the daily course presenter by passing a Viewer from its provider to
 * the matching ViewerModule method. Nothing is cached: each get fetches a fresh Viewer and calls
 * the module again.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.daily_course.DailyCourseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderDailyCoursePresenterFactory implements Factory<DailyCourseContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderDailyCoursePresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public DailyCourseContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static DailyCourseContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The Viewer is taken from the provider at this point, once per call.
    return proxyProviderDailyCoursePresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderDailyCoursePresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderDailyCoursePresenterFactory(module, viewerProvider);
  }

  public static DailyCourseContract.IPresenter proxyProviderDailyCoursePresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    // A null presenter from the module is turned into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        instance.providerDailyCoursePresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
