/*
 * Assigns CountdownView's presenter field. Unlike a Lazy, the provider is called at injection
 * time, so each injectMembers call asks it for a presenter immediately; whether that is a new or
 * shared instance depends on the provider.
 */
package com.lab.education.ui.main.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountdownView_MembersInjector implements MembersInjector<CountdownView> {
  private final Provider<CountdownContract.IPresenter> mPresenterProvider;

  public CountdownView_MembersInjector(Provider<CountdownContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CountdownView> create(
      Provider<CountdownContract.IPresenter> mPresenterProvider) {
    return new CountdownView_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CountdownView instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CountdownView instance,
      CountdownContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
