/*
 * Dagger member injector for the list fragment: injectMembers takes a presenter from the provider
 * on each call and hands it to injectPresenter. injectPresenter writes it straight into the
 * fragment's package-visible presenter field, so it can also be called on its own.
 */
package com.lab.education.ui.record;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordListFragment_MembersInjector implements MembersInjector<RecordListFragment> {
  private final Provider<RecordContract.IRecordPresenter> presenterProvider;

  public RecordListFragment_MembersInjector(
      Provider<RecordContract.IRecordPresenter> presenterProvider
  ) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecordListFragment> create(
      Provider<RecordContract.IRecordPresenter> presenterProvider
  ) {
    return new RecordListFragment_MembersInjector(presenterProvider
    );
  }

  @Override
  public void injectMembers(RecordListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecordListFragment instance, RecordContract.IRecordPresenter presenter) {
    instance.presenter = presenter;
  }
}
