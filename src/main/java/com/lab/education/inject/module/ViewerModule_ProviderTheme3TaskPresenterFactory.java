/*
 * Dagger factory for the Theme3Task presenter: each get() pulls a Viewer from the injected
 * provider and passes it to ViewerModule.providerTheme3TaskPresenter, returning whatever that
 * module method builds for the lookup.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.main.view.Theme3TaskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderTheme3TaskPresenterFactory implements Factory<Theme3TaskContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderTheme3TaskPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public Theme3TaskContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static Theme3TaskContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The viewer is resolved here, on each lookup. The constructor and create() only store the
    // provider.
    return proxyProviderTheme3TaskPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderTheme3TaskPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderTheme3TaskPresenterFactory(module, viewerProvider);
  }

  public static Theme3TaskContract.IPresenter proxyProviderTheme3TaskPresenter(
      ViewerModule instance, Viewer viewer) {
    // A null result from the module method is not injected; it raises a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        instance.providerTheme3TaskPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
