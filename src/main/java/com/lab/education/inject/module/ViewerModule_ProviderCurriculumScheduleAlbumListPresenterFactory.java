/*
 * Builds CurriculumScheduleListAlbumContract.IPresenter instances for injection. Each get()
 * resolves the Viewer from viewerProvider, passes it with the stored module to
 * providerCurriculumScheduleAlbumListPresenter, and rejects a null result with a
 * NullPointerException. The class and method names say AlbumList while the bound type says
 * ListAlbum; injection matches on the type.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListAlbumContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderCurriculumScheduleAlbumListPresenterFactory implements Factory<CurriculumScheduleListAlbumContract.IPresenter> {
  private final ViewerModule module;

  /**
   * Queried on every get(), not at construction, so the factory can be created before any Viewer
   * is reachable.
   */
  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderCurriculumScheduleAlbumListPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public CurriculumScheduleListAlbumContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static CurriculumScheduleListAlbumContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderCurriculumScheduleAlbumListPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderCurriculumScheduleAlbumListPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderCurriculumScheduleAlbumListPresenterFactory(module, viewerProvider);
  }

  /**
   * Static form that needs no factory instance and takes a Viewer already resolved by the caller.
   */
  public static CurriculumScheduleListAlbumContract.IPresenter proxyProviderCurriculumScheduleAlbumListPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerCurriculumScheduleAlbumListPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
