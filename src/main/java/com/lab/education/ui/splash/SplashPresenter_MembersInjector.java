/*
 * Fills SplashPresenter's two interactor fields. injectMembers takes one value from each provider
 * per call, the splash interactor first, and the static methods perform each assignment on its
 * own.
 */
package com.lab.education.ui.splash;

import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.SplashInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector
    implements MembersInjector<SplashPresenter> {
  /**
   * Keeping providers instead of instances means every injectMembers call asks them again; whether
   * the same interactor is returned depends on its binding.
   */
  private final Provider<SplashInteractor> splashInteractorProvider;

  private final Provider<GlobalInteractor> globalInteractorProvider;

  public SplashPresenter_MembersInjector(
      Provider<SplashInteractor> splashInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    this.splashInteractorProvider = splashInteractorProvider;
    this.globalInteractorProvider = globalInteractorProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<SplashInteractor> splashInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider) {
    return new SplashPresenter_MembersInjector(splashInteractorProvider, globalInteractorProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectSplashInteractor(instance, splashInteractorProvider.get());
    injectGlobalInteractor(instance, globalInteractorProvider.get());
  }

  public static void injectSplashInteractor(
      SplashPresenter instance, SplashInteractor splashInteractor) {
    // Assigning directly works because both interactor fields are package-private in
    // SplashPresenter, which shares this package.
    instance.splashInteractor = splashInteractor;
  }

  public static void injectGlobalInteractor(
      SplashPresenter instance, GlobalInteractor globalInteractor) {
    instance.globalInteractor = globalInteractor;
  }
}
