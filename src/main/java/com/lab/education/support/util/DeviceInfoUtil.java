/*
 * Collects device facts: build model, brand and OS release, the CPU name from /proc/cpuinfo, total
 * memory, storage sizes and the network type. Memory is read asynchronously: getMemInfo runs "cat
 * /proc/meminfo" on a new thread through getDevInfo, which parses the lines into a map and hands
 * it to a listener, and that listener stores the total in the static mem field. getMem therefore
 * returns an empty string until getMemInfo has been called and its thread has finished. The
 * storage and network helpers query StatFs and ConnectivityManager directly, and get_sdSize and
 * getCurrentNetworkType fall back to -1 or "0" when the lookup throws.
 */
package com.lab.education.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import com.dalsaria.xlog.XLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 获取设备信息
 */

public final class DeviceInfoUtil {

    private static final String TAG = DeviceInfoUtil.class.getSimpleName();
    /**
     * Empty until the callback in getMemInfo stores the total, for example "3768MB".
     */
    private static String mem = "";

    private DeviceInfoUtil() {
    }

    /**
     * 硬件型号
     *
     * @return 手机型号
     */
    public static String getDevName() {
        return android.os.Build.MODEL;
    }

    /**
     * Android版本
     *
     * @return 获取手机的版本
     */
    public static String getSdkVer() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取内存大小
     *
     * @return 内存
     */
    public static String getMem() {
        // Gives "" before getMemInfo's thread completes, and "nullMB" if the parsed map had no
        // MemTotal key.
        return mem;
    }

    /**
     * 得到品牌名
     *
     * @return 品牌名
     */
    public static String getBrandName() {
        return android.os.Build.BRAND;
    }

    private static float calculateAvailableSizeInGB(StatFs fs) {
        if (fs == null) {
            return 0;
        }
        float space;

        long blockSize = fs.getBlockSize();
        long blockCount = fs.getAvailableBlocks();
        //unit: GB
        space = blockCount * (blockSize / (1024f * 1024f * 1024f));

        return space;
    }

    /**
     * 系统CPU、内存信息
     *
     * @param command  读取的命令
     * @param listener 回调
     */
    public static void getDevInfo(final String command, final DeviceInfoListener listener, final DeviceType deviceType) {
        // Each call starts a new thread, and the listener runs on that thread rather than the
        // caller's, so a listener that touches views must post its work to the main thread.
        Thread nativeThread = new Thread(new Runnable() {

            @Override
            public void run() {
                Process process = null;
                BufferedReader reader = null;
                try {
                    process = Runtime.getRuntime().exec(command);
                    // Blocks only this worker thread until the command exits; its output is read
                    // afterwards.
                    process.waitFor();
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
                    String line;
                    // Keys are the trimmed text before the first colon; a repeated key keeps its
                    // last value, so with several "processor" lines only the last one survives.
                    Map<String, String> map = new HashMap<>();
                    while ((line = reader.readLine()) != null) {
                        if (deviceType == DeviceType.cpu) {
                            // Keeps any line containing "Processor" or "processor"; array[1] is
                            // the raw text between the first and second colon, leading spaces
                            // included.
                            if (line.contains("Processor") || line.contains("processor")) {
                                String[] array = line.split(":");
                                map.put(array[0].trim(), array[1]);
                            }
                        } else if (deviceType == DeviceType.mem) {
                            if (line.contains("MemTotal")
                                    || line.contains("MemFree")) {
                                String[] array = line.split(":");
                                String kb = array[1];
                                String mb;
                                try {
                                    String lowKb = kb.toLowerCase(Locale.CHINA);
                                    int index = lowKb.lastIndexOf("kb");
                                    // Example: "MemTotal:        3858640 kB" gives array[1] "
                                    // 3858640 kB"; cutting one character before "kb" drops the
                                    // space, and trim leaves "3858640", which divided by 1024 with
                                    // integer division gives "3768".
                                    String result = lowKb.substring(0, index - 1).trim();
                                    int re = Integer.parseInt(result);
                                    mb = String.valueOf(re / 1024);
                                } catch (NumberFormatException e) {
                                    XLog.e(TAG, e);
                                    // A value that does not parse as an integer is stored as this
                                    // fixed string instead of a size.
                                    mb = "\u03b4\u05aa";
                                }
                                // The MB figure replaces the raw text, so the map holds entries
                                // such as MemTotal -> "3768".
                                array[1] = mb;
                                map.put(array[0].trim(), array[1]);
                            }
                        }
                    }
                    // The listener gets the map even when no line matched, so an empty map means
                    // nothing was recognised; null is sent only when running or reading the
                    // command fails.
                    if (listener != null) {
                        listener.onCallBack(map);
                    }
                } catch (IOException | InterruptedException e) {
                    XLog.e(TAG, e);
                    if (listener != null) {
                        listener.onCallBack(null);
                    }
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            XLog.e(TAG, e);
                        }
                    }
                    if (process != null) {
                        try {
                            // exitValue throws only while the process is still running, and only
                            // then is it destroyed; a process that has already exited is left
                            // alone.
                            process.exitValue();
                        } catch (IllegalThreadStateException e) {
                            XLog.e(TAG, e);
                            process.destroy();
                        }
                    }
                }
            }
        });
        nativeThread.start();
    }

    /**
     * 获取CPU名字
     *
     * @return cpu名字
     */
    public static String getCpuName() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/cpuinfo")), "utf-8"));
            String line;
            // Takes the text after the first colon and following spaces on the first "Processor",
            // "model name" or "Hardware" line; lowercase "processor" lines hold only the index.
            // Any failure is logged and null is returned.
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(":\\s+", 2);
                // Lines with no colon followed by whitespace, such as the blank lines between
                // processor blocks, are skipped.
                if (parts.length < 2) {
                    continue;
                }
                String key = parts[0].trim();
                if (key.equals("Processor") || key.equals("model name") || key.equals("Hardware")) {
                    String cpuName = parts[1];
                    return cpuName;
                }
            }
        } catch (Throwable e) {
            XLog.e(TAG, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    XLog.e(TAG, e);
                }
            }
        }
        // Also reached when the file has no matching line, so callers must handle null.
        return null;
    }

    /**
     * Returns at once; mem is filled in later on the worker thread.
     */
    public static void getMemInfo() {
        getDevInfo("cat /proc/meminfo", new DeviceInfoListener() {
            @Override
            public void onCallBack(Map<String, String> map) {
                // A null map from a failed command leaves mem as it was; only MemTotal is kept,
                // and MemFree is read but not used.
                if (map != null) {
                    try {
                        mem = map.get("MemTotal") + "MB";
                    } catch (Throwable e) {
                        XLog.e(TAG, e);
                    }
                }
            }
        }, DeviceType.mem);
    }

    public interface DeviceInfoListener {
        void onCallBack(Map<String, String> map);
    }

    /**
     * Chooses which lines getDevInfo keeps: cpu for processor lines, mem for MemTotal and MemFree.
     */
    public enum DeviceType {
        cpu,
        mem
    }

    /**
     * 转换文件大小 B->MB
     *
     * @param fileSize 文件大小
     * @return 字符串
     */
    public static String formatFileSize(long fileSize) {
        // Two decimals with at least one integer digit, and the separator follows the default
        // locale; with the thresholds 1024 and 1048576, 1536 gives "1.50KB", 5242880 gives
        // "5.00MB", and 2147483648 still prints in MB as "2048.00MB".
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString = "";
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        }
        return fileSizeString;
    }

    /**
     * 获取系统存储总大小
     *
     * @return 整型
     */
    public static long get_SysSize() {
        // Total size of the data partition, not its free space: block count times block size, both
        // widened to long before they are multiplied.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取SD总大小
     *
     * @return SD总大小
     */
    public static long get_sdSize() {
        try {
            // Returns -1 when external storage is not mounted or the lookup throws, so callers
            // should check for -1 before formatting.
            if (externalMemoryAvailable()) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSize();
                long totalBlocks = sf.getBlockCount();
                return totalBlocks * blockSize;
            }
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        return -1;
    }

    /**
     * 判断外部存储是否可用
     *
     * @return true：可用
     */
    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount reports false.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取当前网络状态
     *
     * @return 1：wifi，2：其他网络，0：无网络
     */
    public static String getCurrentNetworkType(Context context) {
        // Stays "0" when there is no active network or the lookup throws, for example with a null
        // context; any active network other than Wi-Fi, such as mobile, gives "2".
        String type = "0";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = "1";
                } else {
                    type = "2";
                }
            }
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        return type;
    }
}
