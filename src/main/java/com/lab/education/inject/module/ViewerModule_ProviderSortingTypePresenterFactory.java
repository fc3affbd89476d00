/*
 * Wraps ViewerModule.providerSortingTypePresenter as a Factory of SortingTypeContract.IPresenter.
 * A call to get() takes one Viewer from the stored provider and passes it, with the stored module,
 * to proxyProviderSortingTypePresenter. It returns what the module built after checking that it is
 * not null. Nothing is memoized, so each call reaches the module again.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.sorting_classes.SortingTypeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderSortingTypePresenterFactory implements Factory<SortingTypeContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderSortingTypePresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public SortingTypeContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static SortingTypeContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderSortingTypePresenter(module, viewerProvider.get());
  }

  /**
   * Equivalent to the public constructor; the module and provider are kept as given and used on
   * every later get().
   */
  public static ViewerModule_ProviderSortingTypePresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderSortingTypePresenterFactory(module, viewerProvider);
  }

  public static SortingTypeContract.IPresenter proxyProviderSortingTypePresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerSortingTypePresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
