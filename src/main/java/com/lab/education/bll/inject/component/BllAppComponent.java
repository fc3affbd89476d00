/*
 * Exposes the global preferences helper under the qualifier PREFS_GLOBAL and injects it into
 * GlobalInteractorImpl; the user component takes that same helper from this component.
 */
package com.lab.education.bll.inject.component;

import com.lab.education.bll.inject.module.BllAppModule;
import com.lab.education.bll.inject.scope.AppScope;
import com.lab.education.bll.interactor.impl.GlobalInteractorImpl;
import com.lab.education.dal.prefs.PrefsHelper;

import dagger.Component;

import javax.inject.Named;

/**
 *  返回给外部提供的 Component 内容。
 */
@AppScope
@Component(modules = BllAppModule.class)
public interface BllAppComponent {

    @Named("PREFS_GLOBAL")
    PrefsHelper providerGlobalPrefsHelper();


    void inject(GlobalInteractorImpl globalI);
}
