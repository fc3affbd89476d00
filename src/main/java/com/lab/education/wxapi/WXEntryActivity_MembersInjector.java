/*
 * Fills WXEntryActivity's @Inject presenter field. injectMembers takes one presenter from the
 * provider and assigns it directly to userPresenter, so the field must stay visible in the
 * package. The activity's field remains null until this runs.
 */
package com.lab.education.wxapi;

import com.lab.education.ui.user.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<UserContract.IUserPresenter> userPresenterProvider;

  public WXEntryActivity_MembersInjector(Provider<UserContract.IUserPresenter> userPresenterProvider) {
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(Provider<UserContract.IUserPresenter> userPresenterProvider) {
    return new WXEntryActivity_MembersInjector(userPresenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // get() is called once per injection. Whether instances are shared therefore depends on how
    // the provider is scoped.
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  public static void injectUserPresenter(WXEntryActivity instance, UserContract.IUserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
