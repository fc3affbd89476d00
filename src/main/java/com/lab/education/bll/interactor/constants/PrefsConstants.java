/*
 * Collects string keys and code values: preference keys for the global and per-user stores, keys
 * for screen jumps, and type codes. Nested classes group related codes. The codes are strings such
 * as "1" rather than ints, so compare them with equals.
 */
package com.lab.education.bll.interactor.constants;

/**
 * Codes overlap between groups. For example, "1" is Course.CURRICULUM_SCHEDULE, Collect.COLLECT,
 * Vip.FREE and VIDEO_TYPE, so a code only has meaning together with the key it was stored under.
 */
public final class PrefsConstants {

    /**
     * 儿童锁时长与单位
     */
    public static final String CHILD_LOCK_TIME = "child_lock_time";
    public static final String CHILD_LOCK_UNIT = "child_lock_unit";

    /**
     * 课表类型
     */
    public final class Course {
        /**
         * 课表
         */
        public static final String CURRICULUM_SCHEDULE = "1";
        /**
         * 课程详情视频
         */
        public static final String COURSE_DETAILS_VIDEO = "2";
        /**
         * 购买会员
         */
        public static final String PURCHASE_MEMBER = "3";
        /**
         * 课程详情音频
         */
        public static final String COURSE_DETAILS_AUDIO = "4";
        /**
         * 专辑详情
         */
        public static final String THEMATIC_DETAILS = "5";
        /**
         * 分类
         */
        public static final String SORTING_TYPE = "6";

        /**
         * 资源id key
         */
        public static final String RESOURCE_ID = "resource_id";

        /**
         * Same field name as PLAY.COURSE_ID but a different value ("course_id" against
         * "courseId"), so a value stored under one key is not found under the other.
         */
        public static final String COURSE_ID = "course_id";
        
    }

    /**
     * 收藏id
     */
    public final class Collect {

        /**
         * 收藏
         */
        public static final String COLLECT = "1";

        /**
         * 未收藏
         */
        public static final String NO_COLLECT = "0";

    }

    /**
     * 付费/免费
     */
    public final class Vip {
        /**
         * 价格key
         */
        public static final String PRICE = "price";

        /**
         * 付费
         */
        public static final String PAY = "0";

        /**
         * 免费
         */
        public static final String FREE = "1";
    }

    /**
     * 界面跳转使用的key，类型见 {@link Course}
     */
    public final class JUMP {
        /**
         * 跳转的资源标识Id {@link Course }
         */
        public static final String CLICK_ID = "click_ID";

        public static final String CLICK_TYPE = "click_type";

        public static final String SELECT_TAB = "select_tab";

        /**
         * 会员付费展示类型
         */
        public static final String TYPE_ROW = "TYPE_ROW";

        /**
         * The _NO value below starts with this one, so a startsWith or contains test would match
         * both; compare with equals.
         */
        public static final String CLOSE_AFTER_PAYMENT_ENDS = "CLOSE_AFTER_PAYMENT_ENDS";
        public static final String CLOSE_AFTER_PAYMENT_ENDS_NO = "CLOSE_AFTER_PAYMENT_ENDS_NO";


        public static final String JUMP_TYPE = "JUMP_TYPE";


        /**
         * 登录
         */
        public static final String TYPE_LOGIN = "TYPE_LOGIN";

        /**
         * 是会员跳转后可观看，不是会员跳转后不可观看
         */
        public static final String NOT_A_MEMBER_CAN_ENTER = "not_a_member_can_enter";

        /**
         * 登陆后跳转的操作
         */
        public static final String MEMBER_LOGIN_OPERATION_TAG = "MEMBER_LOGIN_OPERATION_TAG";

        /**
         * 会员中心跳转后跳转哪个
         */
        public static final String JUMP_MEMBER_VIP = "jump_member_vip";

        /**
         * 跳过登录检查
         */
        public static final String SKIP_LOGIN_CHECK_GLOBAL = "SKIP_LOGIN_CHECK_GLOBAL";
        /**
         * The only int in this class. It is a value rather than a key, and it is a separate
         * constant from the similarly named String above.
         */
        public static final int SKIP_LOGIN_CHECK = 1;

    }

    /**
     * 播放参数key
     */
    public class PLAY {

        /**
         * 课程id
         */
        public static final String COURSE_ID = "courseId";

        /**
         * 资源id
         */
        public static final String RESOURCEID = "resourceId";

    }

    /**
     * Global -------------------------------------------------------------------------------------------------------------
     */
    public static final String get_a_welcome_preloaded_video = "get_a_welcome_preloaded_video";
    public static final String get_a_welcome_preloaded_image = "get_a_welcome_preloaded_image";

    public static final String PREFS_GLOBAL = "PREFS_GLOBAL";

    public static final String PREFS_GLOBAL_INDEX_TIP = "PREFS_GLOBAL_INDEX_TIP";

    /**
     * BllUserModule reads this key from the global prefs to name the per-user prefs file and file
     * accessor. Changing the string leaves tokens stored under the old key unread.
     */
    public static final String PREFS_GLOBAL_USER_TOKEN = "PREFS_GLOBAL_USER_TOKEN";
    public static final String PREFS_GLOBAL_USER_UUID = "PREFS_GLOBAL_USER_UUID";

    public static final String PREFS_GLOBAL_STAR_COURSE_EXPIRED_TIP_DAYS =
            "PREFS_GLOBAL_STAR_COURSE_EXPIRED_TIP_DAYS";
    public static final String PREFS_GLOBAL_STAR_COURSE_EXPIRED_TIP_TOGGLE =
            "PREFS_GLOBAL_STAR_COURSE_EXPIRED_TIP_TOGGLE";

    /**
     * ---------------------------------------------子账号-----------------------------------------------------------------
     */
    public static final String PREFS_USER = "PREFS_USER";

    /**
     * 历史纪录、收藏标识 视频
     */
    public static final String VIDEO_TYPE = "1";

    /**
     * 历史纪录、收藏标识 音频
     */
    public static final String AUDIO_TYPE = "2";


    /**
     * 历史纪录 标识 更多界面
     */
    public static final String PLAY_RECORD_TYPE = "4";

    /**
     * 样式标识
     */
    public static final String RESOURCE_TYPE = "3";

    /**
     * 公用key
     */

    public static final String KEY_DAILY_COURSE = "daily_course";

    /**
     * The field name and the stored string differ, so searching for "no_need_to_report" will not
     * find KEY_NO_SUBMINT by name.
     */
    public static final String KEY_NO_SUBMINT = "no_need_to_report";

    public static final String KEY_SIGN = "sign";
    public static final String KEY_TIME_PER_VIEWER = "time_per_viewer";

    /**
     * 加好友
     */
    public static final String KEY_ADD_TEL = "add_tel";
    /**
     * 其他的会员SKU
     */
    public static final String VIP30 = "VIP30";
    /**
     * The SKU strings equal their field names and differ from the "czz_vip_*" tags in
     * DBAgentTagConstants, so the two sets cannot be swapped.
     */
    public static final String VIP360 = "VIP360";
    public static final String VIP90 = "VIP90";

    /**
     * 微信登录回调通知的哪个界面。
     */
    public static final String KEY_WECHAT_LOGIN = "wechat_login";

    /**
     * 宝宝的信息
     */
    public static final String KEY_BABY_INFO = "baby_info";

    /**
     * 播放器选择
     */
    public static final String PREFS_SELECT_PLAYER = "PREFS_SELECT_PLAYER";

    /**
     * 启动页链接
     */
    public static final String PREFS_SPLASH_URL = "PREFS_SPLASH_URL";

    /**
     * 播放策略
     */
    public static final String AUDIO_PLAYBACK_STRATEGY = "audio_playback_strategy";
    /**
     * These three sit under the playback-strategy heading with AUDIO_PLAYBACK_STRATEGY; each value
     * is its field name in lowercase.
     */
    public static final String WATCH_TIME = "watch_time";
    public static final String SINGLE_CYCLE = "single_cycle";
    public static final String PLAY_IN_ORDER = "play_in_order";

    /**
     * 儿童锁模式
     * childLockState
     */
    public static final String CHILD_LOCK = "child_lock";
    /**
     * The three state values share the "child_lock_state_" prefix, so tell them apart with equals
     * rather than a prefix test.
     */
    public static final String CHILD_LOCK_STATE_PLAYING = "child_lock_state_playing";
    public static final String CHILD_LOCK_STATE_UNLOCKING ="child_lock_state_unlocking";
    public static final String CHILD_LOCK_STATE_IDLE = "child_lock_state_idle";


}
