/*
 * Supplies GrowthValueContract.IPresenter to the injector by delegating to
 * ViewerModule.providerGrowthValuePresenter. The instance get() and the static provideInstance
 * both pull a Viewer from the provider on every call and pass it through
 * proxyProviderGrowthValuePresenter. Nothing is cached here, so whether callers share one
 * presenter depends on the module and any scoping around this factory.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.daily_course.GrowthValueContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderGrowthValuePresenterFactory implements Factory<GrowthValueContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderGrowthValuePresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public GrowthValueContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static GrowthValueContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderGrowthValuePresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderGrowthValuePresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderGrowthValuePresenterFactory(module, viewerProvider);
  }

  public static GrowthValueContract.IPresenter proxyProviderGrowthValuePresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    // A null from the module method ends here in a NullPointerException carrying this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(
        instance.providerGrowthValuePresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
