/*
 * Fills VideoDetailActivity's three presenter fields from providers. injectMembers fetches each
 * provider once per call and assigns the user presenter, then mPreseter, then the record
 * presenter. Each static helper writes one field directly, so those fields must be accessible from
 * this package.
 */
package com.lab.education.ui.video;

import com.lab.education.ui.record.RecordContract;
import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailActivity_MembersInjector implements MembersInjector<VideoDetailActivity> {
  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  private final Provider<VideoDetailContract.IPresenter> mPreseterProvider;

  private final Provider<RecordContract.IRecordPresenter> recordPresenterProvider;

  public VideoDetailActivity_MembersInjector(
      Provider<UserContract.IUserPresenter> userPresenterProvider,
      Provider<VideoDetailContract.IPresenter> mPreseterProvider,
      Provider<RecordContract.IRecordPresenter> recordPresenterProvider) {
    this.userPresenterProvider = userPresenterProvider;
    this.mPreseterProvider = mPreseterProvider;
    this.recordPresenterProvider = recordPresenterProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<VideoDetailActivity> create(
      Provider<UserContract.IUserPresenter> userPresenterProvider,
      Provider<VideoDetailContract.IPresenter> mPreseterProvider,
      Provider<RecordContract.IRecordPresenter> recordPresenterProvider) {
    return new VideoDetailActivity_MembersInjector(
        userPresenterProvider, mPreseterProvider, recordPresenterProvider);
  }

  @Override
  public void injectMembers(VideoDetailActivity instance) {
    // Every get() happens here, at injection time, so a provider that builds a new presenter per
    // call gives each injected activity its own instances.
    injectUserPresenter(instance, userPresenterProvider.get());
    injectMPreseter(instance, mPreseterProvider.get());
    injectRecordPresenter(instance, recordPresenterProvider.get());
  }

  public static void injectUserPresenter(
      VideoDetailActivity instance, UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectMPreseter(
      VideoDetailActivity instance, VideoDetailContract.IPresenter mPreseter) {
    // Writes the activity field named mPreseter; renaming that field in the activity requires the
    // same rename here.
    instance.mPreseter = mPreseter;
  }

  public static void injectRecordPresenter(
      VideoDetailActivity instance, RecordContract.IRecordPresenter recordPresenter) {
    instance.recordPresenter = recordPresenter;
  }
}
