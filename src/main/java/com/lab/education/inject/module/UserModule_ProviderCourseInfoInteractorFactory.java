/*
 * Turns UserModule.providerCourseInfoInteractor into a Factory<CourseInfoInteractor>. Both get()
 * and the static provideInstance funnel into proxyProviderCourseInfoInteractor, and the stored
 * module is the only state.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.interactor.contract.CourseInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProviderCourseInfoInteractorFactory implements Factory<CourseInfoInteractor> {
  private final UserModule module;

  public UserModule_ProviderCourseInfoInteractorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public CourseInfoInteractor get() {
    return provideInstance(module);
  }

  public static CourseInfoInteractor provideInstance(UserModule module) {
    return proxyProviderCourseInfoInteractor(module);
  }

  public static UserModule_ProviderCourseInfoInteractorFactory create(UserModule module) {
    return new UserModule_ProviderCourseInfoInteractorFactory(module);
  }

  /**
   * A fresh call to the module happens on each request. A null return is rejected with
   * NullPointerException, so scoping and caching depend on the holder of this factory.
   */
  public static CourseInfoInteractor proxyProviderCourseInfoInteractor(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.providerCourseInfoInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
