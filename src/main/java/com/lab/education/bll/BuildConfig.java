package com.lab.education.bll;

/**
 * Build constants of the bll module (as its Gradle build would generate them).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String[] channels = {"dalsaria"};
}
