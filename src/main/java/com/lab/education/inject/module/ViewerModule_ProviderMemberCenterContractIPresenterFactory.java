/*
 * Provides MemberCenterContract.IPresenter by calling
 * ViewerModule.providerMemberCenterContractIPresenter with a Viewer. Control runs from get() to
 * provideInstance, then to proxyProviderMemberCenterContractIPresenter, then to the module, taking
 * one Viewer from the provider per call. The module's result is returned only after a null check,
 * and no result is stored between calls.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.main.fragment.MemberCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderMemberCenterContractIPresenterFactory implements Factory<MemberCenterContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderMemberCenterContractIPresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public MemberCenterContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  /**
   * Static, so the same path works without a factory object: given the module and a Viewer
   * provider, it behaves as get() would.
   */
  public static MemberCenterContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderMemberCenterContractIPresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderMemberCenterContractIPresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderMemberCenterContractIPresenterFactory(module, viewerProvider);
  }

  public static MemberCenterContract.IPresenter proxyProviderMemberCenterContractIPresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerMemberCenterContractIPresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
