/*
 * Dagger factory that builds the growth value legend presenter by passing a Viewer from its
 * provider to the matching ViewerModule method. No result is kept, so each get fetches a Viewer
 * and asks the module again.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.daily_course.GrowthValueLegendContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderGrowthValueLegendPresenterFactory implements Factory<GrowthValueLegendContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderGrowthValueLegendPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public GrowthValueLegendContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static GrowthValueLegendContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The Viewer comes from the provider here on each call, not at creation time.
    return proxyProviderGrowthValueLegendPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderGrowthValueLegendPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderGrowthValueLegendPresenterFactory(module, viewerProvider);
  }

  public static GrowthValueLegendContract.IPresenter proxyProviderGrowthValueLegendPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        instance.providerGrowthValueLegendPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
