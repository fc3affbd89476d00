/*
 * Fills VideoFullActivity's three injected presenter fields from Dagger providers. The
 * constructor, or create, keeps one Provider per field. injectMembers calls get once on each, in
 * user, video, record order, and passes each result to the matching static setter. The setters
 * write the activity's fields directly from another class, which is why those fields cannot be
 * private. Until injectMembers has run on an instance, all three fields are null.
 */
package com.lab.education.ui.video;

import com.lab.education.ui.record.RecordContract;
import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFullActivity_MembersInjector implements MembersInjector<VideoFullActivity> {
  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  private final Provider<VideoFullContract.IPresenter> mPreseterProvider;

  private final Provider<RecordContract.IRecordPresenter> recordPresenterProvider;

  public VideoFullActivity_MembersInjector(
      Provider<UserContract.IUserPresenter> userPresenterProvider,
      Provider<VideoFullContract.IPresenter> mPreseterProvider,
      Provider<RecordContract.IRecordPresenter> recordPresenterProvider) {
    this.userPresenterProvider = userPresenterProvider;
    this.mPreseterProvider = mPreseterProvider;
    this.recordPresenterProvider = recordPresenterProvider;
  }

  public static MembersInjector<VideoFullActivity> create(
      Provider<UserContract.IUserPresenter> userPresenterProvider,
      Provider<VideoFullContract.IPresenter> mPreseterProvider,
      Provider<RecordContract.IRecordPresenter> recordPresenterProvider) {
    return new VideoFullActivity_MembersInjector(
        userPresenterProvider, mPreseterProvider, recordPresenterProvider);
  }

  @Override
  public void injectMembers(VideoFullActivity instance) {
    injectUserPresenter(instance, userPresenterProvider.get());
    injectMPreseter(instance, mPreseterProvider.get());
    injectRecordPresenter(instance, recordPresenterProvider.get());
  }

  public static void injectUserPresenter(
      VideoFullActivity instance, UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectMPreseter(
      VideoFullActivity instance, VideoFullContract.IPresenter mPreseter) {
    instance.mPreseter = mPreseter;
  }

  public static void injectRecordPresenter(
      VideoFullActivity instance,
      RecordContract.IRecordPresenter recordPresenter) {
    instance.recordPresenter = recordPresenter;
  }
}
