/*
 * Dagger component at app scope, built from AppModule, that exposes the GlobalInteractor read
 * through EduApplication by ScreensaverServiceImpl.
 */
package com.lab.education.inject.component;

import com.lab.education.bll.inject.scope.AppScope;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.inject.module.AppModule;

import dagger.Component;

@AppScope
@Component(
        modules = {
                AppModule.class
        }
)
public interface AppComponent {
    GlobalInteractor providerGlobalInteractor();
}
