/*
 * Dagger factory for the user-info presenter: get() looks up a Viewer through the stored provider
 * and hands it to ViewerModule.providerUserInfoPresenter, so every call asks the module for a
 * presenter built around that viewer.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.main.view.UserInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderUserInfoPresenterFactory implements Factory<UserInfoContract.IUserInfoPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderUserInfoPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public UserInfoContract.IUserInfoPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static UserInfoContract.IUserInfoPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // Viewer lookup happens per call, not when the factory is constructed through create().
    return proxyProviderUserInfoPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderUserInfoPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderUserInfoPresenterFactory(module, viewerProvider);
  }

  public static UserInfoContract.IUserInfoPresenter proxyProviderUserInfoPresenter(
      ViewerModule instance, Viewer viewer) {
    // If the module method returns null, this throws a NullPointerException with the message
    // instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        instance.providerUserInfoPresenter(viewer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
