/*
 * Dagger MembersInjector for TabStateBlock. It keeps one provider per injected presenter and, in
 * injectMembers, writes a value from each provider into the view's package-private fields. The
 * static inject helpers let a caller set one field without an injector instance, and create is a
 * factory equivalent to the constructor.
 */
package com.lab.education.ui.main.view;

import com.lab.education.ui.main.MainContract;
import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabStateBlock_MembersInjector implements MembersInjector<TabStateBlock> {
  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  private final Provider<MainContract.IMainPresenter> mainPresenterProvider;

  public TabStateBlock_MembersInjector(
      Provider<UserContract.IUserPresenter> userPresenterProvider,
      Provider<MainContract.IMainPresenter> mainPresenterProvider) {
    this.userPresenterProvider = userPresenterProvider;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<TabStateBlock> create(
      Provider<UserContract.IUserPresenter> userPresenterProvider,
      Provider<MainContract.IMainPresenter> mainPresenterProvider) {
    return new TabStateBlock_MembersInjector(userPresenterProvider, mainPresenterProvider);
  }

  @Override
  public void injectMembers(TabStateBlock instance) {
    // Both fields are set on every call, each from a fresh provider get.
    injectUserPresenter(instance, userPresenterProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectUserPresenter(
      TabStateBlock instance, UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectMainPresenter(
      TabStateBlock instance, MainContract.IMainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
