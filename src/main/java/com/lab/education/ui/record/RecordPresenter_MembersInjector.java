/*
 * Fills RecordPresenter's injected recordInteractor field from a Provider, acting as the member
 * injector for the DI framework. create wraps the provider. Each injectMembers call fetches one
 * instance from the provider and passes it to the static setter, which writes the package-visible
 * field directly.
 */
package com.lab.education.ui.record;

import com.lab.education.bll.interactor.contract.RecordInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPresenter_MembersInjector implements MembersInjector<RecordPresenter> {
  private final Provider<RecordInteractor> recordInteractorProvider;

  public RecordPresenter_MembersInjector(Provider<RecordInteractor> recordInteractorProvider) {
    this.recordInteractorProvider = recordInteractorProvider;
  }

  public static MembersInjector<RecordPresenter> create(
      Provider<RecordInteractor> recordInteractorProvider) {
    return new RecordPresenter_MembersInjector(recordInteractorProvider);
  }

  @Override
  public void injectMembers(RecordPresenter instance) {
    injectRecordInteractor(instance, recordInteractorProvider.get());
  }

  public static void injectRecordInteractor(
      RecordPresenter instance, RecordInteractor recordInteractor) {
    instance.recordInteractor = recordInteractor;
  }
}
