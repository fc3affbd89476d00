/*
 * Dagger member injector that sets the presenter's package-private sortingTypeInteracor field.
 * injectMembers pulls a value from the supplied Provider each time it runs, and the static
 * injectSortingTypeInteracor assigns a given interactor directly.
 */
package com.lab.education.ui.sorting_classes;

import com.lab.education.bll.interactor.contract.SortingTypeInteracor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortingTypePresenter_MembersInjector implements MembersInjector<SortingTypePresenter> {
  private final Provider<SortingTypeInteracor> sortingTypeInteracorProvider;

  public SortingTypePresenter_MembersInjector(Provider<SortingTypeInteracor> sortingTypeInteracorProvider) {
    this.sortingTypeInteracorProvider = sortingTypeInteracorProvider;
  }

  public static MembersInjector<SortingTypePresenter> create(Provider<SortingTypeInteracor> sortingTypeInteracorProvider) {
    return new SortingTypePresenter_MembersInjector(sortingTypeInteracorProvider);
  }

  @Override
  public void injectMembers(SortingTypePresenter instance) {
    // A value is fetched from the provider on every call; its scope decides whether the value is
    // shared.
    injectSortingTypeInteracor(instance, sortingTypeInteracorProvider.get());
  }

  public static void injectSortingTypeInteracor(SortingTypePresenter instance,
      SortingTypeInteracor sortingTypeInteracor) {
    // Direct assignment compiles only while the field stays non-private and this class stays in
    // the presenter's package.
    instance.sortingTypeInteracor = sortingTypeInteracor;
  }
}
