/*
 * Hands out RecordContract.IRecordPresenter by delegating to ViewerModule.providerRecordPresenter.
 * Both fields are final and set once, through the constructor or create. Each get() then asks
 * viewerProvider for a Viewer and passes it to the module through proxyProviderRecordPresenter.
 * The result comes back unchanged unless it is null.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.record.RecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderRecordPresenterFactory implements Factory<RecordContract.IRecordPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderRecordPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public RecordContract.IRecordPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static RecordContract.IRecordPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderRecordPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderRecordPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderRecordPresenterFactory(module, viewerProvider);
  }

  public static RecordContract.IRecordPresenter proxyProviderRecordPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    // Preconditions.checkNotNull throws NullPointerException with this text when the module
    // returns null, and otherwise returns its argument as is.
    return Preconditions.checkNotNull(
        instance.providerRecordPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
