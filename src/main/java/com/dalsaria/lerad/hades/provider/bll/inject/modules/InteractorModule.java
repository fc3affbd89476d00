/*
 * Binds the UploadInteractor contract to a freshly constructed UploadInteractorImpl, kept at one
 * instance per component by its scope.
 */
package com.dalsaria.lerad.hades.provider.bll.inject.modules;

import com.dalsaria.lerad.hades.provider.bll.inject.scope.Provider_Scope_Application;
import com.dalsaria.lerad.hades.provider.bll.interactor.contract.UploadInteractor;
import com.dalsaria.lerad.hades.provider.bll.interactor.impl.UploadInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class InteractorModule {
    @Provides
    @Provider_Scope_Application
    public UploadInteractor providerUploadInteractor() {
        return new UploadInteractorImpl();
    }
}
