/*
 * Dagger factory for the user presenter: each get() fetches a Viewer from the provider held since
 * construction and passes it to ViewerModule.providerUserPresenter, returning that module method's
 * result.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.user.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderUserPresenterFactory implements Factory<UserContract.IUserPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderUserPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public UserContract.IUserPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static UserContract.IUserPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // The provider is asked for a viewer every time an instance is requested.
    return proxyProviderUserPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderUserPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderUserPresenterFactory(module, viewerProvider);
  }

  public static UserContract.IUserPresenter proxyProviderUserPresenter(
      ViewerModule instance, Viewer viewer) {
    // A null presenter from the module is rejected with a NullPointerException carrying this
    // message rather than returned.
    return Preconditions.checkNotNull(
        instance.providerUserPresenter(viewer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
