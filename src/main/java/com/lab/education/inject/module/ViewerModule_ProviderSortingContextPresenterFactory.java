/*
 * Produces SortingContextContract.IPresenter for the injector from
 * ViewerModule.providerSortingContextPresenter. get() forwards its stored module and Viewer
 * provider to the static provideInstance, which takes a Viewer and calls
 * proxyProviderSortingContextPresenter. That method runs the module method and refuses a null. No
 * presenter is kept here, so repeated get() calls go back to the module each time.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.sorting_classes.SortingContextContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderSortingContextPresenterFactory implements Factory<SortingContextContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderSortingContextPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public SortingContextContract.IPresenter get() {
    // Same result as calling provideInstance(module, viewerProvider) directly.
    return provideInstance(module, viewerProvider);
  }

  public static SortingContextContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderSortingContextPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderSortingContextPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderSortingContextPresenterFactory(module, viewerProvider);
  }

  public static SortingContextContract.IPresenter proxyProviderSortingContextPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerSortingContextPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
