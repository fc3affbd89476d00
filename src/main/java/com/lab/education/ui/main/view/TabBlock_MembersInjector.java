/*
 * Assigns TabBlock's mPresenter field from a provider. Each injectMembers call fetches the
 * presenter at once through the provider; create is a static shortcut for the constructor, and
 * injectMPresenter sets the field directly with any given presenter.
 */
package com.lab.education.ui.main.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabBlock_MembersInjector implements MembersInjector<TabBlock> {
  private final Provider<TabBlockContract.ITabBlockPresenter> mPresenterProvider;

  public TabBlock_MembersInjector(Provider<TabBlockContract.ITabBlockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabBlock> create(
      Provider<TabBlockContract.ITabBlockPresenter> mPresenterProvider) {
    return new TabBlock_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabBlock instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TabBlock instance,
      TabBlockContract.ITabBlockPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
