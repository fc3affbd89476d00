/*
 * Supplies MemberCenterInteractor values by invoking providerMemberCenterInteractor on the
 * UserModule passed to the constructor or to create. get() routes through provideInstance and
 * proxyProviderMemberCenterInteractor.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.MemberCenterInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderMemberCenterInteractorFactory implements Factory<MemberCenterInteractor> {
  private final UserModule module;

  public UserModule_ProviderMemberCenterInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public MemberCenterInteractor get() {
    return provideInstance(module);
  }

  public static MemberCenterInteractor provideInstance(UserModule module) {
    return proxyProviderMemberCenterInteractor(module);
  }

  public static UserModule_ProviderMemberCenterInteractorFactory create(UserModule module) {
    return new UserModule_ProviderMemberCenterInteractorFactory(module);
  }

  /**
   * Keeps no result between calls, so a second get() asks the module again. A null return is
   * rejected with NullPointerException and this message.
   */
  public static MemberCenterInteractor proxyProviderMemberCenterInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerMemberCenterInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
