/*
 * Provides the XRequestCreator that UploadInteractorImpl receives, built with its no-argument
 * constructor and scoped per component.
 */
package com.dalsaria.lerad.hades.provider.bll.inject.net;

import com.dalsaria.lerad.hades.provider.bll.inject.scope.Provider_Scope_Application;
import com.dalsaria.lerad.hades.provider.dal.net.http.XRequestCreator;

import dagger.Module;
import dagger.Provides;

@Module
@Provider_Scope_Application
public class ProviderNetWorkModule {
    @Provides
    @Provider_Scope_Application
    public XRequestCreator providerXRequestCreator() {
        return new XRequestCreator();
    }
}
