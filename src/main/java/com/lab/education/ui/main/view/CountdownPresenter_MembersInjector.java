/*
 * Sets CountdownPresenter's timeInteractor field from a provider. Each injectMembers call wraps
 * the provider in DoubleCheck.lazy, so the presenter gets a Lazy that calls the provider at most
 * once, on its first get(), and returns that same instance afterwards; create and the constructor
 * only store the provider.
 */
package com.lab.education.ui.main.view;

import com.lab.education.bll.interactor.contract.TimeInteractor;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CountdownPresenter_MembersInjector implements MembersInjector<CountdownPresenter> {
  private final Provider<TimeInteractor> timeInteractorProvider;

  public CountdownPresenter_MembersInjector(Provider<TimeInteractor> timeInteractorProvider) {
    this.timeInteractorProvider = timeInteractorProvider;
  }

  public static MembersInjector<CountdownPresenter> create(
      Provider<TimeInteractor> timeInteractorProvider) {
    return new CountdownPresenter_MembersInjector(timeInteractorProvider);
  }

  @Override
  public void injectMembers(CountdownPresenter instance) {
    injectTimeInteractor(instance, DoubleCheck.lazy(timeInteractorProvider));
  }

  public static void injectTimeInteractor(CountdownPresenter instance,
      Lazy<TimeInteractor> timeInteractor) {
    instance.timeInteractor = timeInteractor;
  }
}
