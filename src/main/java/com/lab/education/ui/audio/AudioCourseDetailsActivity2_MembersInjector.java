/*
 * Sets the presenter field of an AudioCourseDetailsActivity2 from a provider. The static
 * injectMPresenter assigns the field directly, without going through a provider.
 */
package com.lab.education.ui.audio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioCourseDetailsActivity2_MembersInjector implements MembersInjector<AudioCourseDetailsActivity2> {
  private final Provider<AudioCourseContract.IPresenter> mPresenterProvider;

  public AudioCourseDetailsActivity2_MembersInjector(Provider<AudioCourseContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AudioCourseDetailsActivity2> create(Provider<AudioCourseContract.IPresenter> mPresenterProvider) {
    return new AudioCourseDetailsActivity2_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AudioCourseDetailsActivity2 instance) {
    // The provider is asked again on each call, so the instance gets whatever the provider returns
    // at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AudioCourseDetailsActivity2 instance,
      AudioCourseContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
