/*
 * Dagger member injector that fills the fragment's package-private mPresenter field. injectMembers
 * takes a value from the supplied Provider on each call, and the static injectMPresenter assigns a
 * given presenter directly.
 */
package com.lab.education.ui.sorting_classes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortingTypeFragment_MembersInjector
    implements MembersInjector<SortingTypeFragment> {
  private final Provider<SortingTypeContract.IPresenter> mPresenterProvider;

  public SortingTypeFragment_MembersInjector(
      Provider<SortingTypeContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SortingTypeFragment> create(
      Provider<SortingTypeContract.IPresenter> mPresenterProvider) {
    return new SortingTypeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SortingTypeFragment instance) {
    // Whether get returns a new or a shared presenter depends on how the provider's binding is
    // scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SortingTypeFragment instance,
      SortingTypeContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
