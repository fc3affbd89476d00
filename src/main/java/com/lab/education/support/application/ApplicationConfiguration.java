/*
 * Carries the Application and a debug flag, both supplied at construction and fixed afterwards;
 * callers read them back through the two getters, and nothing here changes them.
 */
package com.lab.education.support.application;

import android.app.Application;

public class ApplicationConfiguration {
    private final Application application;
    private final boolean buildConfigDebug;

    public ApplicationConfiguration(Application application, boolean buildConfigDebug) {
        this.application = application;
        this.buildConfigDebug = buildConfigDebug;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isBuildConfigDebug() {
        return buildConfigDebug;
    }
}
