/*
 * Sets the CourseInfoInteractor field of a PlayPresenter from a Dagger provider. injectMembers
 * asks the provider for an instance on each call and hands it to the static setter.
 */
package com.lab.education.ui.play;

import com.lab.education.bll.interactor.contract.CourseInfoInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayPresenter_MembersInjector implements MembersInjector<PlayPresenter> {
  private final Provider<CourseInfoInteractor> courseInteractorProvider;

  public PlayPresenter_MembersInjector(Provider<CourseInfoInteractor> courseInteractorProvider) {
    this.courseInteractorProvider = courseInteractorProvider;
  }

  public static MembersInjector<PlayPresenter> create(
      Provider<CourseInfoInteractor> courseInteractorProvider) {
    return new PlayPresenter_MembersInjector(courseInteractorProvider);
  }

  @Override
  public void injectMembers(PlayPresenter instance) {
    injectCourseInteractor(instance, courseInteractorProvider.get());
  }

  public static void injectCourseInteractor(
      PlayPresenter instance, CourseInfoInteractor courseInteractor) {
    // Assigns the field directly, so courseInteractor in PlayPresenter must stay non-private and
    // visible within this package.
    instance.courseInteractor = courseInteractor;
  }
}
