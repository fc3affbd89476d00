/*
 * Supplies a PrefsHelper opened on a fixed preferences name, using the mode from
 * PrefsHelper.getModeCompat, at application scope.
 */
package com.dalsaria.lerad.hades.provider.bll.inject.prefs;

import com.dalsaria.lerad.hades.provider.bll.inject.scope.Provider_Scope_Application;
import com.dalsaria.lerad.hades.provider.dal.prefs.PrefsHelper;

import dagger.Module;
import dagger.Provides;

@Module
@Provider_Scope_Application
public class ProviderApplicationPrefsModule {
    @Provides
    @Provider_Scope_Application
    public PrefsHelper providerGlobalPrefsHelper() {
        return new PrefsHelper("dalsaria_mimir_himalaya_global_prefs", PrefsHelper.getModeCompat());
    }
}
