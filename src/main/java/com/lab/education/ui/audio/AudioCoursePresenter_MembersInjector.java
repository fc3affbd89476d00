/*
 * Fills the four interactor fields of an AudioCoursePresenter from providers held since
 * construction. injectMembers asks each provider once per call and assigns the results in a fixed
 * order: course info, collect, global, then record. Each static inject method sets one field
 * directly, which works because the presenter's fields are package-private in this same package.
 * The create factory only calls the constructor.
 */
package com.lab.education.ui.audio;

import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.RecordInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioCoursePresenter_MembersInjector implements MembersInjector<AudioCoursePresenter> {
  private final Provider<CourseInfoInteractor> courseInfoInteractorProvider;

  private final Provider<CollectInteractor> collectInteractorProvider;

  private final Provider<GlobalInteractor> globalInteractorProvider;

  private final Provider<RecordInteractor> recordInteractorProvider;

  /**
   * Stores the providers without calling them, so no interactor is requested until injectMembers
   * runs.
   */
  public AudioCoursePresenter_MembersInjector(
      Provider<CourseInfoInteractor> courseInfoInteractorProvider,
      Provider<CollectInteractor> collectInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider,
      Provider<RecordInteractor> recordInteractorProvider) {
    this.courseInfoInteractorProvider = courseInfoInteractorProvider;
    this.collectInteractorProvider = collectInteractorProvider;
    this.globalInteractorProvider = globalInteractorProvider;
    this.recordInteractorProvider = recordInteractorProvider;
  }

  public static MembersInjector<AudioCoursePresenter> create(
      Provider<CourseInfoInteractor> courseInfoInteractorProvider,
      Provider<CollectInteractor> collectInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider,
      Provider<RecordInteractor> recordInteractorProvider) {
    return new AudioCoursePresenter_MembersInjector(
        courseInfoInteractorProvider,
        collectInteractorProvider,
        globalInteractorProvider,
        recordInteractorProvider);
  }

  @Override
  public void injectMembers(AudioCoursePresenter instance) {
    injectCourseInfoInteractor(instance, courseInfoInteractorProvider.get());
    injectCollectInteractor(instance, collectInteractorProvider.get());
    injectGlobalInteractor(instance, globalInteractorProvider.get());
    injectRecordInteractor(instance, recordInteractorProvider.get());
  }

  /**
   * These setters let each field be assigned on its own, for example to give a presenter a
   * particular interactor before use.
   */
  public static void injectCourseInfoInteractor(AudioCoursePresenter instance,
      CourseInfoInteractor courseInfoInteractor) {
    instance.courseInfoInteractor = courseInfoInteractor;
  }

  public static void injectCollectInteractor(AudioCoursePresenter instance,
      CollectInteractor collectInteractor) {
    instance.collectInteractor = collectInteractor;
  }

  public static void injectGlobalInteractor(AudioCoursePresenter instance,
      GlobalInteractor globalInteractor) {
    instance.globalInteractor = globalInteractor;
  }

  /**
   * The record interactor is the one requestRecord uses to upload the listened time.
   */
  public static void injectRecordInteractor(AudioCoursePresenter instance,
      RecordInteractor recordInteractor) {
    instance.recordInteractor = recordInteractor;
  }
}
