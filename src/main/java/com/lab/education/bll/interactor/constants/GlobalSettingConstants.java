/*
 * Fixed settings read at compile time: a click animation duration, a long-press threshold, an
 * update key and two boolean flags.
 */
package com.lab.education.bll.interactor.constants;

public class GlobalSettingConstants {

    public static final int CLICK_SCALE_DURATION = 80;

    public static final long LONG_PRESS_EVENTS = 1900;

    public class Update {

        public static final String UPDATE_APP_KEY = "YOUR_UPDATE_APP_KEY";

    }

    /**
     * 快速设置是否打开
     */
    public static final boolean FAST_SETTING_OPEN = true;

    /**
     * 关闭儿童锁
     */
    public static final boolean CHILD_LOCK_VALUE = false;



}
