/*
 * Fills the list activity's presenter field through Dagger's MembersInjector. injectMembers pulls
 * an instance from the provider and passes it to injectMPresenter, which assigns the
 * package-visible mPresenter field directly. Nothing in the activity sets that field itself, so it
 * is null until injection runs.
 */
package com.lab.education.ui.curriculum_schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurriculumScheduleListActivity_MembersInjector
    implements MembersInjector<CurriculumScheduleListActivity> {
  private final Provider<CurriculumScheduleListContract.IPresenter> mPresenterProvider;

  public CurriculumScheduleListActivity_MembersInjector(
      Provider<CurriculumScheduleListContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CurriculumScheduleListActivity> create(
      Provider<CurriculumScheduleListContract.IPresenter> mPresenterProvider) {
    return new CurriculumScheduleListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CurriculumScheduleListActivity instance) {
    // The provider is queried on each call, so every injected activity receives what it returns at
    // that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CurriculumScheduleListActivity instance,
      CurriculumScheduleListContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
