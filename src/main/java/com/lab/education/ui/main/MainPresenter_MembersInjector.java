/*
 * Fills MainPresenter's three injected interactor fields from providers. injectMembers pulls a
 * fresh value from every provider on each call, in the order main, global, then database agent.
 * The static setters let a caller assign one field at a time. They can assign the fields directly
 * because those fields are package-visible and this class sits in the same package.
 */
package com.lab.education.ui.main;

import com.lab.education.bll.interactor.contract.DBAgentInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<GlobalInteractor> globalInteractorProvider;

  private final Provider<DBAgentInteractor> dbAgentInteractorProvider;

  /**
   * Stores the providers rather than their values, so each injection asks them again.
   */
  public MainPresenter_MembersInjector(
      Provider<MainInteractor> mainInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider,
      Provider<DBAgentInteractor> dbAgentInteractorProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
    this.globalInteractorProvider = globalInteractorProvider;
    this.dbAgentInteractorProvider = dbAgentInteractorProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<MainInteractor> mainInteractorProvider,
      Provider<GlobalInteractor> globalInteractorProvider,
      Provider<DBAgentInteractor> dbAgentInteractorProvider) {
    return new MainPresenter_MembersInjector(
        mainInteractorProvider, globalInteractorProvider, dbAgentInteractorProvider);
  }

  /**
   * A provider that throws stops injection at that point and leaves the later fields unset.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectMainInteractor(instance, mainInteractorProvider.get());
    injectGlobalInteractor(instance, globalInteractorProvider.get());
    injectDbAgentInteractor(instance, dbAgentInteractorProvider.get());
  }

  public static void injectMainInteractor(
      MainPresenter instance, MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }

  public static void injectGlobalInteractor(
      MainPresenter instance, GlobalInteractor globalInteractor) {
    instance.globalInteractor = globalInteractor;
  }

  public static void injectDbAgentInteractor(
      MainPresenter instance, DBAgentInteractor dbAgentInteractor) {
    instance.dbAgentInteractor = dbAgentInteractor;
  }
}
