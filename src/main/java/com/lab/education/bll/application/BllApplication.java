/*
 * Process-wide singleton holding the business-layer Dagger graphs: one app component and one user
 * component built on top of it. setApplicationConfiguration stores the configuration and builds
 * the app component. It then initializes the data layer with the same configuration and registers
 * the worker schedulers. That call must come before getApplication, isDebug or
 * getCurrentUserToken, which read the stored configuration. onSwitchUser resets the database to
 * the file named after the user id and rebuilds the user component. Both getters create their
 * component on first use if it is still null.
 */
package com.lab.education.bll.application;

import android.annotation.SuppressLint;
import android.app.Application;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.inject.component.BllAppComponent;
import com.lab.education.bll.inject.component.BllUserComponent;
import com.lab.education.bll.inject.component.DaggerBllAppComponent;
import com.lab.education.bll.inject.component.DaggerBllUserComponent;
import com.lab.education.bll.inject.module.BllAppModule;
import com.lab.education.bll.inject.module.BllUserModule;
import com.lab.education.dal.application.DalApplication;
import com.lab.education.support.application.ApplicationConfiguration;
import com.zenderex.db_impl.factory.DatabaseFactoryProxy;

public class BllApplication {
    private BllAppComponent bllAppComponent;
    private BllUserComponent bllUserComponent;
    private ApplicationConfiguration applicationConfiguration;

    private BllApplication() {
    }

    @SuppressWarnings("unused")
    public static BllApplication getInstance() {
        return Holder.instance;
    }

    /**
     * The database is reset before the new user component is built, so the component is created
     * against the new file. For example, id "42" gives "42.db", and a null id gives "null.db"
     * through string concatenation.
     */
    public void onSwitchUser(String userId) {
        // user dataBase
        DatabaseFactoryProxy.getInstance().resetDatabase(userId + ".db");
        bllUserComponent = makeBllUserComonent();
    }

    @SuppressWarnings("unused")
    private BllUserComponent makeBllUserComonent() {
        if (getBllAppComponent() == null) {
            bllAppComponent = makeBllAppComponent();
        }
        return DaggerBllUserComponent.builder()
                .bllAppComponent(bllAppComponent)
                .bllUserModule(new BllUserModule())
                .build();

    }

    public Application getApplication() {
        return applicationConfiguration.getApplication();
    }

    public boolean isDebug() {
        return applicationConfiguration.isBuildConfigDebug();
    }

    @SuppressWarnings("WeakerAccess")
    public BllApplication setApplicationConfiguration(ApplicationConfiguration applicationConfiguration) {
        this.applicationConfiguration = applicationConfiguration;

        // The app component is built before the data layer and schedulers are initialized; the
        // method returns this so calls can be chained.
        bllAppComponent = makeBllAppComponent();

        DalApplication.getInstance().setApplicationConfiguration(applicationConfiguration).initialize();

        ProviderSchedulers.initialize();

        return this;
    }

    private BllAppComponent makeBllAppComponent() {
        return DaggerBllAppComponent.builder()
                .bllAppModule(new BllAppModule())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build only one component.
     */
    public synchronized BllAppComponent getBllAppComponent() {
        if (bllAppComponent == null) {
            bllAppComponent = makeBllAppComponent();
        }
        return bllAppComponent;
    }

    public synchronized BllUserComponent getBllUserComponent() {
        if (bllUserComponent == null) {
            bllUserComponent = makeBllUserComonent();
        }
        return bllUserComponent;
    }

    /**
     * Debug builds append "debug", so "abc" becomes "abcdebug" and null becomes "nulldebug"; other
     * builds return the token unchanged.
     */
    public String getCurrentUserToken(String token) {
        if (applicationConfiguration.isBuildConfigDebug()) {
            token += "debug";
        }
        return token;
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder{
        @SuppressLint("StaticFieldLeak")
        private static BllApplication instance = new BllApplication();
    }
}
