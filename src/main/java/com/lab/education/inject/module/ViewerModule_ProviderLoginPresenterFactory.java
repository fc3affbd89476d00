/*
 * Turns ViewerModule.providerLoginPresenter into a LoginContract.ILoginPresenter factory for the
 * injector. get() passes the stored module and Viewer provider to provideInstance, which fetches
 * one Viewer and hands it to proxyProviderLoginPresenter. That method calls the module and rejects
 * a null result. Each get() repeats the whole path and holds no presenter of its own.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderLoginPresenterFactory implements Factory<LoginContract.ILoginPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderLoginPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public LoginContract.ILoginPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static LoginContract.ILoginPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The Viewer is fetched before the module is called, so an exception from the provider means
    // providerLoginPresenter never runs.
    return proxyProviderLoginPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderLoginPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderLoginPresenterFactory(module, viewerProvider);
  }

  public static LoginContract.ILoginPresenter proxyProviderLoginPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerLoginPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
