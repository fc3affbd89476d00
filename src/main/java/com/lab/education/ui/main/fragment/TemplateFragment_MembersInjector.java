/*
 * Sets the presenter field of a TemplateFragment. Each injectMembers call asks the Provider held
 * since construction for one value and writes it straight into mPresenter. That field has no
 * access modifier, so only code in the fragment's package can assign it like this.
 */
package com.lab.education.ui.main.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateFragment_MembersInjector implements MembersInjector<TemplateFragment> {
  private final Provider<TemplateContract.IPresenter> mPresenterProvider;

  public TemplateFragment_MembersInjector(Provider<TemplateContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TemplateFragment> create(
      Provider<TemplateContract.IPresenter> mPresenterProvider) {
    return new TemplateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TemplateFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      TemplateFragment instance, TemplateContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
