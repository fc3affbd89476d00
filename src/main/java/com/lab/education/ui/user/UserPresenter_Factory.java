/*
 * Builds UserPresenter instances from three providers. get() creates a new presenter from the
 * Viewer provider, then assigns its two interactor fields through UserPresenter_MembersInjector.
 * Every call to get() yields a fresh object and fetches each provider once.
 */
package com.lab.education.ui.user;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<GlobalInteractor> globalInteractorProvider;

  public UserPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.globalInteractorProvider = globalInteractorProvider;
  }

  @Override
  public UserPresenter get() {
    return provideInstance(viewerProvider, userInteractorProvider, globalInteractorProvider);
  }

  public static UserPresenter provideInstance(
      Provider<Viewer> viewerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    // The constructor runs before the two fields are assigned here, so these assignments overwrite
    // whatever values the constructor left in them.
    UserPresenter instance = newUserPresenter(viewerProvider.get());
    UserPresenter_MembersInjector.injectUserInteractor(
        instance, userInteractorProvider.get());
    UserPresenter_MembersInjector.injectGlobalInteractor(
        instance, globalInteractorProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no presenter is built until get() is called.
   */
  public static UserPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    return new UserPresenter_Factory(
        viewerProvider, userInteractorProvider, globalInteractorProvider);
  }

  /**
   * Plain construction with no field assignment afterwards; a presenter made this way keeps only
   * the state its constructor sets.
   */
  public static UserPresenter newUserPresenter(Viewer viewer) {
    return new UserPresenter(viewer);
  }
}
