/*
 * Sets SortingContextPresenter's interactor field to a DoubleCheck.lazy wrapper around the
 * provider. The provider is therefore not called until the presenter first calls get() on the
 * field, and that first result is cached and reused on later calls. The static setter writes the
 * package-visible field directly and can also be called alone with any Lazy.
 */
package com.lab.education.ui.sorting_classes;

import com.lab.education.bll.interactor.contract.SortingTypeInteracor;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SortingContextPresenter_MembersInjector
    implements MembersInjector<SortingContextPresenter> {
  private final Provider<SortingTypeInteracor> sortingTypeInteracorProvider;

  public SortingContextPresenter_MembersInjector(
      Provider<SortingTypeInteracor> sortingTypeInteracorProvider) {
    this.sortingTypeInteracorProvider = sortingTypeInteracorProvider;
  }

  public static MembersInjector<SortingContextPresenter> create(
      Provider<SortingTypeInteracor> sortingTypeInteracorProvider) {
    return new SortingContextPresenter_MembersInjector(sortingTypeInteracorProvider);
  }

  @Override
  public void injectMembers(SortingContextPresenter instance) {
    // Each injection makes a new lazy wrapper, so the caching holds per presenter instance.
    injectSortingTypeInteracor(instance, DoubleCheck.lazy(sortingTypeInteracorProvider));
  }

  public static void injectSortingTypeInteracor(
      SortingContextPresenter instance, Lazy<SortingTypeInteracor> sortingTypeInteracor) {
    instance.sortingTypeInteracor = sortingTypeInteracor;
  }
}
