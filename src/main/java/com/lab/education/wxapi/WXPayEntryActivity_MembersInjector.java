/*
 * Fills WXPayEntryActivity's @Inject presenter field. injectMembers takes a presenter from the
 * provider and assigns it straight to the package-visible field. The activity calls this through
 * getViewerComponent().inject in onCreate.
 */
package com.lab.education.wxapi;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXPayEntryActivity_MembersInjector implements MembersInjector<WXPayEntryActivity> {
  private final Provider<UserContract.IUserPresenter> presenterProvider;

  public WXPayEntryActivity_MembersInjector(Provider<UserContract.IUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WXPayEntryActivity> create(Provider<UserContract.IUserPresenter> presenterProvider) {
    return new WXPayEntryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WXPayEntryActivity instance) {
    // A fresh get() runs on every injection, so sharing depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WXPayEntryActivity instance, UserContract.IUserPresenter presenter) {
    instance.presenter = presenter;
  }
}
