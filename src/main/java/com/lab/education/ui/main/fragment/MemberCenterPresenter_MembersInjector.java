/*
 * Dagger MembersInjector for MemberCenterPresenter. It holds one provider per @Inject field and
 * copies a fresh value from each into the presenter when injectMembers runs. The static setters
 * assign the package-private fields directly, so they only work from this package.
 */
package com.lab.education.ui.main.fragment;

import com.lab.education.bll.interactor.contract.MemberCenterInteractor;
import com.lab.education.bll.interactor.contract.PayInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberCenterPresenter_MembersInjector implements MembersInjector<MemberCenterPresenter> {
  private final Provider<MemberCenterInteractor> memberCenterInteractorProvider;

  private final Provider<PayInteractor> payInteractorProvider;

  public MemberCenterPresenter_MembersInjector(Provider<MemberCenterInteractor> memberCenterInteractorProvider, Provider<PayInteractor> payInteractorProvider) {
    this.memberCenterInteractorProvider = memberCenterInteractorProvider;
    this.payInteractorProvider = payInteractorProvider;
  }

  public static MembersInjector<MemberCenterPresenter> create(Provider<MemberCenterInteractor> memberCenterInteractorProvider, Provider<PayInteractor> payInteractorProvider) {
    return new MemberCenterPresenter_MembersInjector(memberCenterInteractorProvider, payInteractorProvider);
  }

  @Override
  public void injectMembers(MemberCenterPresenter instance) {
    // get() is called on each provider per injection. Whether that yields a shared or new
    // interactor depends on the provider's scope.
    injectMemberCenterInteractor(instance, memberCenterInteractorProvider.get());
    injectPayInteractor(instance, payInteractorProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null argument leaves the field null.
   */
  public static void injectMemberCenterInteractor(MemberCenterPresenter instance, MemberCenterInteractor memberCenterInteractor) {
    instance.memberCenterInteractor = memberCenterInteractor;
  }

  public static void injectPayInteractor(MemberCenterPresenter instance, PayInteractor payInteractor) {
    instance.payInteractor = payInteractor;
  }
}
