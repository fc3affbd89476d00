/*
 * Supplies the application-wide PrefsHelper, qualified as "PREFS_GLOBAL" and kept once per
 * AppScope component, backed by the "global_prefs" store.
 */
package com.lab.education.bll.inject.module;

import com.lab.education.bll.inject.scope.AppScope;
import com.lab.education.dal.prefs.PrefsHelper;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class BllAppModule {

    @Named("PREFS_GLOBAL")
    @AppScope
    @Provides
    public PrefsHelper providerGlobalPrefsHelper() {
        return new PrefsHelper("global_prefs", 0);
    }



}
