/*
 * Fills the two interactor fields of an existing VideoFullPresenter from a pair of providers.
 * injectMembers takes one value from each provider and hands it to the matching static setter:
 * first the global interactor, then the course-info interactor. The static setters can also be
 * called on their own with ready values.
 */
package com.lab.education.ui.video;

import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFullPresenter_MembersInjector implements MembersInjector<VideoFullPresenter> {
  private final Provider<GlobalInteractor> globalInteractorProvider;

  private final Provider<CourseInfoInteractor> courseInfoInteractorProvider;

  public VideoFullPresenter_MembersInjector(Provider<GlobalInteractor> globalInteractorProvider, Provider<CourseInfoInteractor> courseInfoInteractorProvider) {
    this.globalInteractorProvider = globalInteractorProvider;
    this.courseInfoInteractorProvider = courseInfoInteractorProvider;
  }

  public static MembersInjector<VideoFullPresenter> create(Provider<GlobalInteractor> globalInteractorProvider, Provider<CourseInfoInteractor> courseInfoInteractorProvider) {
    return new VideoFullPresenter_MembersInjector(globalInteractorProvider, courseInfoInteractorProvider);
  }

  @Override
  public void injectMembers(VideoFullPresenter instance) {
    // Both providers are asked for a value on every call, so whether a presenter gets a shared or
    // a new interactor depends on the providers passed to create.
    injectGlobalInteractor(instance, globalInteractorProvider.get());
    injectCourseInfoInteractor(instance, courseInfoInteractorProvider.get());
  }

  public static void injectGlobalInteractor(VideoFullPresenter instance, GlobalInteractor globalInteractor) {
    // Writes the field directly, so the presenter field must be visible to this package; no null
    // check is done on the value.
    instance.globalInteractor = globalInteractor;
  }

  public static void injectCourseInfoInteractor(VideoFullPresenter instance, CourseInfoInteractor courseInfoInteractor) {
    instance.courseInfoInteractor = courseInfoInteractor;
  }
}
