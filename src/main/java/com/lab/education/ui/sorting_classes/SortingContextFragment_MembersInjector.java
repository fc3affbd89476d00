/*
 * Supplies SortingContextFragment's package-visible mPresenter from a Provider. The injector is
 * built with the provider, and each injectMembers call takes one value from it and assigns it to
 * the field.
 */
package com.lab.education.ui.sorting_classes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortingContextFragment_MembersInjector
    implements MembersInjector<SortingContextFragment> {
  private final Provider<SortingContextContract.IPresenter> mPresenterProvider;

  public SortingContextFragment_MembersInjector(
      Provider<SortingContextContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SortingContextFragment> create(
      Provider<SortingContextContract.IPresenter> mPresenterProvider) {
    return new SortingContextFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SortingContextFragment instance) {
    // Calls get() once per injection and hands the result to the static setter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SortingContextFragment instance, SortingContextContract.IPresenter mPresenter) {
    // A direct field write, so the field must not be private.
    instance.mPresenter = mPresenter;
  }
}
