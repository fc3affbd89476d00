/*
 * Config with a user id and a channel; its constructor leaves appKey null.
 */
package com.dalsaria.lerad.hades.config;

public class LeradConfig extends BaseConfig {
    public String userId;

    public LeradConfig(String userId, String channel) {
        this.userId = userId;
        this.channel = channel;
    }
}
