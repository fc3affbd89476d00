/*
 * Contract for registering a channel at application start-up, typed by the init config it accepts.
 */
package com.zenderex.jumpbridge.interfaces;

import android.app.Application;
import android.content.pm.PackageManager;

import com.zenderex.jumpbridge.init.InitConfig;

/**
 * 注册 渠道
 */
public interface IChannelInit<I extends InitConfig> {

    /**
     * Implementations may throw NameNotFoundException, which comes from PackageManager lookups, so
     * callers must handle it.
     */
    void init(Application application, I initConfig) throws PackageManager.NameNotFoundException;
}
