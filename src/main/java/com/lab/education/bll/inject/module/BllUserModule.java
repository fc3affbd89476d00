/*
 * Builds the per-user dependencies, each kept once per UserScope component. The prefs helper and
 * the file accessor both take their storage name from the current user token. That token is read
 * from the global prefs under PREFS_GLOBAL_USER_TOKEN, so the app component must exist before
 * either is provided.
 */
package com.lab.education.bll.inject.module;

import com.lab.education.bll.application.BllApplication;
import com.lab.education.bll.cache.UserScopeCache;
import com.lab.education.bll.inject.scope.UserScope;
import com.lab.education.bll.interactor.constants.PrefsConstants;
import com.lab.education.dal.db.dao.contract.UserDao;
import com.lab.education.dal.db.dao.impl.UserDaoImpl;
import com.lab.education.dal.file.FileAccessor;
import com.lab.education.dal.file.FileAccessorImpl;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.prefs.PrefsHelper;
import com.lab.education.support.util.MD5Util;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class BllUserModule {

    @Named("PREFS_USER")
    @UserScope
    @Provides
    public PrefsHelper providerUserPrefsHelper() {
        // When no token is stored, the literal "not_login_token" is passed to getCurrentUserToken.
        // Its result becomes the suffix of the "education_user_prefs_" file name.
        String token = BllApplication.getInstance().getBllAppComponent().providerGlobalPrefsHelper().getString(PrefsConstants.PREFS_GLOBAL_USER_TOKEN,"not_login_token");
        return new PrefsHelper("education_user_prefs_" + BllApplication.getInstance().getCurrentUserToken(token), 0);
    }

    @UserScope
    @Provides
    FileAccessor providerFileAccessor() {
        String token = BllApplication.getInstance().getBllAppComponent().providerGlobalPrefsHelper().getString(PrefsConstants.PREFS_GLOBAL_USER_TOKEN,"not_login_token");
        // The same token lookup feeds MD5Util.md5, so the accessor receives a hash of the token
        // rather than the token itself.
        return new FileAccessorImpl(MD5Util.md5(BllApplication.getInstance().getCurrentUserToken(token)));
    }

    @UserScope
    @Provides
    public XRequestCreator providerXRequestCreator() {
        return new XRequestCreator();
    }

    @UserScope
    @Provides
    public UserDao providerUserDao() {
        return new UserDaoImpl();
    }



    @UserScope
    @Provides
    public UserScopeCache providerUserScopeCache() {
        return new UserScopeCache();
    }

}
