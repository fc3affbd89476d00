/*
 * Declares the injection entry points and the modules the generated
 * DaggerProviderApplicationComponent is built from. Each inject overload fills the fields of an
 * existing object rather than creating it. The scope annotation lets module methods with the same
 * scope keep one instance per component.
 */
package com.dalsaria.lerad.hades.provider.bll.inject.application;

import com.dalsaria.lerad.hades.assembly.f1.LeradF1Assembly;
import com.dalsaria.lerad.hades.provider.bll.inject.modules.InteractorModule;
import com.dalsaria.lerad.hades.provider.bll.inject.net.ProviderNetWorkModule;
import com.dalsaria.lerad.hades.provider.bll.inject.prefs.ProviderApplicationPrefsModule;
import com.dalsaria.lerad.hades.provider.bll.inject.scope.Provider_Scope_Application;
import com.dalsaria.lerad.hades.provider.bll.interactor.impl.UploadInteractorImpl;
import com.dalsaria.lerad.hades.statisticians.LogicStatistician;

import dagger.Component;

/**
 * Adding or removing a module here changes the Builder setters generated for it.
 */
@Component(
    modules = {
      ProviderApplicationPrefsModule.class,
      InteractorModule.class,
      ProviderNetWorkModule.class,
    }
)
@Provider_Scope_Application
public interface ProviderApplicationComponent {
    /**
     * inject
     * @param uploadInteractor UploadInteractorImpl
     */
    void inject(UploadInteractorImpl uploadInteractor);

    /**
     * inject
     * @param logicStatistician LogicStatistician
     */
    void inject(LogicStatistician logicStatistician);

    /**
     * inject
     * @param assembly LeradF1Assembly
     */
    void inject(LeradF1Assembly assembly);
}
