/*
 * Gives the injector TemplateContract.IPresenter by delegating to
 * ViewerModule.providerTemplatePresenter. get(), the static provideInstance and
 * proxyProviderTemplatePresenter form one chain: fetch a Viewer from the provider, call the module
 * with it, then null-check the result. The factory keeps just its two final fields and no output,
 * so every get() runs the chain again.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.main.fragment.TemplateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderTemplatePresenterFactory implements Factory<TemplateContract.IPresenter> {
  private final ViewerModule module;

  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderTemplatePresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public TemplateContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static TemplateContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return proxyProviderTemplatePresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderTemplatePresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderTemplatePresenterFactory(module, viewerProvider);
  }

  public static TemplateContract.IPresenter proxyProviderTemplatePresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    // Non-null results pass through unchanged; null ends in NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.providerTemplatePresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
