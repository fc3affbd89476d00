/*
 * Gathers the statistics hooks as static methods on a class that cannot be instantiated, so
 * callers report general events, topic filtering and top-tab clicks through one place without
 * holding an instance.
 */
package com.lab.education.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class StatisticsImpl {

    private static final String TAG = StatisticsImpl.class.getSimpleName();

    private StatisticsImpl() {
    }

    public static void init(Application application) {
    }

    private static void initTcAgent(Context context, String channel) {
    }

    private static void initUmeng(Context context, String channel) {
    }

    public static void onEvent(String event) {
    }

    public static void onEvent(String event, String value) {
    }

    /**
     * 专题筛选统计
     */
    public static void onSpecialSubject() {
    }

    /**
     * 顶部tab点击统计
     */
    public static void onTopId(String id, String value) {
        if (!TextUtils.equals(id, "2")) {
            TextUtils.equals(id, "5");
        }
    }

}
