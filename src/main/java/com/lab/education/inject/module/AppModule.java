/*
 * Binds GlobalInteractor to a new GlobalInteractorImpl under @AppScope, so a component with that
 * scope builds it once and reuses it.
 */
package com.lab.education.inject.module;

import com.lab.education.bll.inject.scope.AppScope;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.impl.GlobalInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    @Provides
    @AppScope
    GlobalInteractor providerGlobalInteractor()
    {
       return  new GlobalInteractorImpl();
    }

}
