/*
 * Dagger MembersInjector for UserInteractorImpl. It keeps one Provider per injected dependency,
 * and on each injectMembers call it asks every provider for an instance and writes that instance
 * straight into the matching field. The static create method and the public constructor build the
 * same object. The static per-field helpers let a single field be set without touching the others.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.bll.cache.UserScopeCache;
import com.lab.education.dal.db.dao.contract.UserDao;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.prefs.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInteractorImpl_MembersInjector implements MembersInjector<UserInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  private final Provider<UserScopeCache> userScopeCacheProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Supplies the preferences helper; the PREFS_GLOBAL qualifier is resolved by whoever supplies
   * this provider, not here.
   */
  private final Provider<PrefsHelper> globalPrefsHelperProvider;

  public UserInteractorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider,
      Provider<UserScopeCache> userScopeCacheProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PrefsHelper> globalPrefsHelperProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
    this.userScopeCacheProvider = userScopeCacheProvider;
    this.userDaoProvider = userDaoProvider;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
  }

  public static MembersInjector<UserInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider,
      Provider<UserScopeCache> userScopeCacheProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PrefsHelper> globalPrefsHelperProvider) {
    return new UserInteractorImpl_MembersInjector(
        xRequestCreatorProvider,
        userScopeCacheProvider,
        userDaoProvider,
        globalPrefsHelperProvider);
  }

  @Override
  public void injectMembers(UserInteractorImpl instance) {
    // Each provider is queried on every call, so whether instances are shared between injections
    // depends on the providers' scope; the fields are written in declaration order.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
    injectUserScopeCache(instance, userScopeCacheProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectGlobalPrefsHelper(instance, globalPrefsHelperProvider.get());
  }

  /**
   * Plain field assignment works only because the target fields are non-private and this class
   * shares their package.
   */
  public static void injectXRequestCreator(
      UserInteractorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }

  public static void injectUserScopeCache(
      UserInteractorImpl instance, UserScopeCache userScopeCache) {
    instance.userScopeCache = userScopeCache;
  }

  public static void injectUserDao(UserInteractorImpl instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectGlobalPrefsHelper(
      UserInteractorImpl instance, PrefsHelper globalPrefsHelper) {
    instance.globalPrefsHelper = globalPrefsHelper;
  }
}
