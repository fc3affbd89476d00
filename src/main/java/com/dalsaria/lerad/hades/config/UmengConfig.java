/*
 * Config with an app key, a channel and a device type. It offers two type constants and a toString
 * for logging.
 */
package com.dalsaria.lerad.hades.config;

public class UmengConfig extends BaseConfig {

    public static final int DEVICE_TYPE_PHONE=1;
    public static final int DEVICE_TYPE_BOX=2;

    public int deviceType;

    public UmengConfig(String appKey, String channel,int deviceType) {
        this.appKey = appKey;
        this.channel = channel;
        // The value is stored as given, with no check against DEVICE_TYPE_PHONE (1) or
        // DEVICE_TYPE_BOX (2).
        this.deviceType=deviceType;
    }

    @Override
    public String toString() {
        return "UmengConfig{" +
                "appKey='" + appKey + '\'' +
                ", channel='" + channel + '\'' +
                ", deviceType=" + deviceType +
                '}';
    }
}
