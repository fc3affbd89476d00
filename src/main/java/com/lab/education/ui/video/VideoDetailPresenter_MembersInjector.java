/*
 * Fills the four interactor fields of VideoDetailPresenter from Dagger providers. Each
 * injectMembers call asks every provider for a value once and assigns it straight to the matching
 * package-private field, so the providers' scoping decides whether presenters share instances.
 */
package com.lab.education.ui.video;

import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailPresenter_MembersInjector
    implements MembersInjector<VideoDetailPresenter> {
  private final Provider<CourseInfoInteractor> courseInfoInteractorProvider;

  private final Provider<CollectInteractor> collectInteractorProvider;

  private final Provider<UserInteractor> userPresenterProvider;

  private final Provider<GlobalInteractor> globalInteractorProvider;

  /**
   * Keeps the providers unresolved; no value is fetched until injectMembers runs.
   */
  public VideoDetailPresenter_MembersInjector(
      Provider<CourseInfoInteractor> courseInfoInteractorProvider,
      Provider<CollectInteractor> collectInteractorProvider,
      Provider<UserInteractor> userPresenterProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    this.courseInfoInteractorProvider = courseInfoInteractorProvider;
    this.collectInteractorProvider = collectInteractorProvider;
    this.userPresenterProvider = userPresenterProvider;
    this.globalInteractorProvider = globalInteractorProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<VideoDetailPresenter> create(
      Provider<CourseInfoInteractor> courseInfoInteractorProvider,
      Provider<CollectInteractor> collectInteractorProvider,
      Provider<UserInteractor> userPresenterProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    return new VideoDetailPresenter_MembersInjector(
        courseInfoInteractorProvider,
        collectInteractorProvider,
        userPresenterProvider,
        globalInteractorProvider);
  }

  /**
   * Fields are set in declaration order, and userPresenter receives the value of the
   * UserInteractor provider.
   */
  @Override
  public void injectMembers(VideoDetailPresenter instance) {
    injectCourseInfoInteractor(instance, courseInfoInteractorProvider.get());
    injectCollectInteractor(instance, collectInteractorProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
    injectGlobalInteractor(instance, globalInteractorProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so a single dependency can be set without the
   * others; the field must stay non-private for this to compile.
   */
  public static void injectCourseInfoInteractor(
      VideoDetailPresenter instance, CourseInfoInteractor courseInfoInteractor) {
    instance.courseInfoInteractor = courseInfoInteractor;
  }

  public static void injectCollectInteractor(
      VideoDetailPresenter instance, CollectInteractor collectInteractor) {
    instance.collectInteractor = collectInteractor;
  }

  public static void injectUserPresenter(
      VideoDetailPresenter instance, UserInteractor userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectGlobalInteractor(
      VideoDetailPresenter instance, GlobalInteractor globalInteractor) {
    instance.globalInteractor = globalInteractor;
  }
}
