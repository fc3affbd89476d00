/*
 * Builds an AudioCourseContract.IPresenter. get() pulls a Viewer from the injected Provider, then
 * passes it with the module to providerAudioCoursePresenter, whose result must be non-null. The
 * Viewer is fetched again on each get(), so any reuse comes from the Provider passed in, not from
 * this class.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.ui.audio.AudioCourseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewerModule_ProviderAudioCoursePresenterFactory implements Factory<AudioCourseContract.IPresenter> {
  private final ViewerModule module;

  /**
   * Source of the Viewer argument; it is resolved at each get(), not at construction.
   */
  private final Provider<Viewer> viewerProvider;

  public ViewerModule_ProviderAudioCoursePresenterFactory(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    this.module = module;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public AudioCourseContract.IPresenter get() {
    return provideInstance(module, viewerProvider);
  }

  public static AudioCourseContract.IPresenter provideInstance(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    // viewerProvider.get() runs first, so a failed Viewer lookup surfaces here before any
    // presenter is constructed.
    return proxyProviderAudioCoursePresenter(module, viewerProvider.get());
  }

  public static ViewerModule_ProviderAudioCoursePresenterFactory create(
      ViewerModule module, Provider<Viewer> viewerProvider) {
    return new ViewerModule_ProviderAudioCoursePresenterFactory(module, viewerProvider);
  }

  public static AudioCourseContract.IPresenter proxyProviderAudioCoursePresenter(
      ViewerModule instance, com.dalsaria.mvparchitecture.viewer.Viewer viewer) {
    return Preconditions.checkNotNull(
        instance.providerAudioCoursePresenter(viewer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
