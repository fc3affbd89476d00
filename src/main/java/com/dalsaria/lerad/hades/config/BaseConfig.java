/*
 * Holds the app key and channel that every config subclass shares.
 */
package com.dalsaria.lerad.hades.config;

public class BaseConfig {

    public String appKey;
    public String channel;
}
