// Stand-in for the dalsaria edeviceid library: device identifiers read from the device itself.
package com.dalsaria.edeviceid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {
    private DeviceUtils() {
    }

    /** The "Serial" line of /proc/cpuinfo, or "" where the CPU reports none. */
    public static String getCpuSerial() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Serial")) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException ignored) {
            // No cpuinfo: no serial.
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                    // Nothing to do.
                }
            }
        }
        return "";
    }

    /**
     * MD5 (32 hex digits) of the build's hardware fields, the CPU serial and ANDROID_ID: the same
     * on every call on one device, different between devices.
     */
    public static String getDeviceIdByHardware(Context context) {
        StringBuilder source = new StringBuilder()
                .append(Build.BOARD).append('|')
                .append(Build.BRAND).append('|')
                .append(Build.DEVICE).append('|')
                .append(Build.HARDWARE).append('|')
                .append(Build.MANUFACTURER).append('|')
                .append(Build.MODEL).append('|')
                .append(Build.PRODUCT).append('|')
                .append(getCpuSerial());
        if (context != null) {
            try {
                source.append('|').append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            } catch (RuntimeException ignored) {
                // No settings provider: the build fields alone.
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(source.toString().hashCode());
        }
    }
}
