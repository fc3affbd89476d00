/*
 * Dagger factory that produces the curriculum schedule list presenter from ViewerModule and a
 * Viewer provider. get asks the provider for a Viewer on each call and hands it to the module
 * method; nothing is cached here, so each call may yield a new presenter.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderCurriculumScheduleListPresenterFactory implements Factory<CurriculumScheduleListContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderCurriculumScheduleListPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public CurriculumScheduleListContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static CurriculumScheduleListContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The viewer is fetched here on every call, not when the factory is created.
    return proxyProviderCurriculumScheduleListPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderCurriculumScheduleListPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderCurriculumScheduleListPresenterFactory(module, viewerProvider);
  }

  public static CurriculumScheduleListContract.IPresenter proxyProviderCurriculumScheduleListPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    // A null from the module method turns into a NullPointerException carrying this message, so a
    // presenter from this factory is never null.
    return Preconditions.checkNotNull(
        instance.providerCurriculumScheduleListPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
