/*
 * Supplies CurriculumScheduleListInteractor values by calling
 * providerCurriculumScheduleListInteractorr on the stored UserModule. get() delegates to
 * provideInstance and then to the proxy method, with no caching along the way.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.CurriculumScheduleListInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderCurriculumScheduleListInteractorrFactory implements Factory<CurriculumScheduleListInteractor> {
  private final UserModule module;

  public UserModule_ProviderCurriculumScheduleListInteractorrFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public CurriculumScheduleListInteractor get() {
    return provideInstance(module);
  }

  public static CurriculumScheduleListInteractor provideInstance(UserModule module) {
    return proxyProviderCurriculumScheduleListInteractorr(module);
  }

  public static UserModule_ProviderCurriculumScheduleListInteractorrFactory create(
      UserModule module) {
    return new UserModule_ProviderCurriculumScheduleListInteractorrFactory(module);
  }

  /**
   * The doubled r follows the UserModule method name. If that method is renamed, this call and the
   * class name must change with it, or the code no longer compiles.
   */
  public static CurriculumScheduleListInteractor proxyProviderCurriculumScheduleListInteractorr(
      UserModule instance) {
    // Null from the module surfaces here as NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providerCurriculumScheduleListInteractorr(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
