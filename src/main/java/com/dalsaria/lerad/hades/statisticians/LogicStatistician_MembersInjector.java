/*
 * Fills LogicStatistician's uploadInteractor field from a Provider. injectMembers rejects a null
 * instance with NullPointerException, while the static injectUploadInteractor makes the same
 * assignment without that check. Both call get() on the provider for each injection.
 */
package com.dalsaria.lerad.hades.statisticians;

import com.dalsaria.lerad.hades.provider.bll.interactor.contract.UploadInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogicStatistician_MembersInjector
    implements MembersInjector<LogicStatistician> {
  private final Provider<UploadInteractor> uploadInteractorProvider;

  public LogicStatistician_MembersInjector(
      Provider<UploadInteractor> uploadInteractorProvider) {
    this.uploadInteractorProvider = uploadInteractorProvider;
  }

  public static MembersInjector<LogicStatistician> create(
      Provider<UploadInteractor> uploadInteractorProvider) {
    return new LogicStatistician_MembersInjector(uploadInteractorProvider);
  }

  @Override
  public void injectMembers(LogicStatistician instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class in the same package can assign it directly.
    instance.uploadInteractor = uploadInteractorProvider.get();
  }

  public static void injectUploadInteractor(
      LogicStatistician instance, Provider<UploadInteractor> uploadInteractorProvider) {
    instance.uploadInteractor = uploadInteractorProvider.get();
  }
}
