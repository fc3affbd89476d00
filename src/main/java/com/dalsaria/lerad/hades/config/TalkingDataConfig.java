/*
 * Config holding an app key and a channel, both set by its constructor.
 */
package com.dalsaria.lerad.hades.config;

public class TalkingDataConfig extends BaseConfig {
    public TalkingDataConfig(String appKey, String channel) {
        this.appKey = appKey;
        this.channel = channel;
    }
}
