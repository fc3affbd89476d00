/*
 * Supplies app and device details that are sent as request parameters. It caches the version name,
 * version code, CPU serial and device ID after the first lookup. One lazily created instance
 * shares those cached values with all callers.
 */
package com.lab.education.dal.application.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dalsaria.edeviceid.DeviceUtils;
import com.zenderex.tyrant.util.AppUtils;
import com.zenderex.tyrant.util.Utils;

/**
 * 获取一些静态的应用信息
 */
public class ProviderApplicationInfo {
    private String versionName;
    /**
     * -1 marks the code as not yet loaded, so a real code of -1 would be fetched again on each
     * call.
     */
    private int versionCode = -1;
    private String deviceId;
    private String cpu;

    public static ProviderApplicationInfo getInstance() {
        return Holder.instance;
    }

    /**
     * The instance is created when getInstance first touches this holder, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class Holder {
        private static ProviderApplicationInfo instance = new ProviderApplicationInfo();
    }


    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public String getVersionName() {
        if (null == versionName) {
            versionName = AppUtils.getAppVersionName();
        }
        return versionName;
    }

    public int getVersionCode() {
        if (-1 == versionCode) {
            versionCode = AppUtils.getAppVersionCode();
        }
        return versionCode;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getCpu() {
        // A null result is not cached, so the lookup repeats on the next call.
        if(null == cpu) {
            cpu = DeviceUtils.getCpuSerial();
        }
        return cpu;
    }

    public String getDeviceId() {
        if (null == deviceId) {
            deviceId = DeviceUtils.getDeviceIdByHardware(Utils.getApp());
        }
        return deviceId;
    }

    /**
     * Replaces the cached ID; passing null makes the next getDeviceId read it from the hardware
     * again.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
