/*
 * Sets the interactor field of a TemplatePresenter from a Provider. injectMembers asks the
 * provider for one value per call and passes it to a static setter, which assigns the
 * package-visible field directly. Because that setter is public and static, a single presenter can
 * also be given an interactor without a provider.
 */
package com.lab.education.ui.main.fragment;

import com.lab.education.bll.interactor.contract.TemplateInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplatePresenter_MembersInjector implements MembersInjector<TemplatePresenter> {
  private final Provider<TemplateInteractor> templateInteractorProvider;

  public TemplatePresenter_MembersInjector(Provider<TemplateInteractor> templateInteractorProvider) {
    this.templateInteractorProvider = templateInteractorProvider;
  }

  public static MembersInjector<TemplatePresenter> create(
      Provider<TemplateInteractor> templateInteractorProvider) {
    return new TemplatePresenter_MembersInjector(templateInteractorProvider);
  }

  @Override
  public void injectMembers(TemplatePresenter instance) {
    // A new call asks the provider again, so repeated injection can replace the interactor the
    // presenter already holds.
    injectTemplateInteractor(instance, templateInteractorProvider.get());
  }

  public static void injectTemplateInteractor(
      TemplatePresenter instance, TemplateInteractor templateInteractor) {
    instance.templateInteractor = templateInteractor;
  }
}
