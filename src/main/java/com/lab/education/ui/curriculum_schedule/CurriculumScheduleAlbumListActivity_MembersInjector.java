/*
 * Fills the album activity's presenter field through Dagger's MembersInjector. injectMembers takes
 * an instance from the provider and hands it to injectMPresenter. That method writes it straight
 * into the package-visible mPresenter field. The activity never assigns mPresenter itself, so the
 * field stays null until this runs.
 */
package com.lab.education.ui.curriculum_schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurriculumScheduleAlbumListActivity_MembersInjector
    implements MembersInjector<CurriculumScheduleAlbumListActivity> {
  private final Provider<CurriculumScheduleListAlbumContract.IPresenter> mPresenterProvider;

  public CurriculumScheduleAlbumListActivity_MembersInjector(
      Provider<CurriculumScheduleListAlbumContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CurriculumScheduleAlbumListActivity> create(
      Provider<CurriculumScheduleListAlbumContract.IPresenter> mPresenterProvider) {
    return new CurriculumScheduleAlbumListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CurriculumScheduleAlbumListActivity instance) {
    // The provider is asked on each injection, so each activity instance receives whatever it
    // returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CurriculumScheduleAlbumListActivity instance,
      CurriculumScheduleListAlbumContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
