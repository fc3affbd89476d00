/*
 * Builds request URLs and names each endpoint path as a constant, grouped by feature. Each shorter
 * createUrl overload fills in defaults and delegates to the three-argument form, which joins
 * scheme, "://", host and path with no checks. Every path in the nested interfaces begins with
 * "/", and that plain concatenation relies on it to separate the host from the path.
 */
package com.lab.education.dal.http.webapi;

public class WebApi {

    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String HOST = "api.service.example";
    public static final String HOST_BACKUP = "backup.service.example";

    public static String createUrl(String path) {
        return createUrl(SCHEME_HTTPS, HOST, path);
    }

    /**
     * Keeps HTTPS but takes another host, such as HOST_BACKUP.
     */
    public static String createUrl(String host, String path) {
        return createUrl(SCHEME_HTTPS, host, path);
    }

    /**
     * No slash is inserted or removed, so a path without a leading "/" would be glued directly
     * onto the host name.
     */
    public static String createUrl(String scheme, String host, String path) {
        return scheme + "://" + host + path;
    }

    /**
     * Fields in an interface are implicitly public static final, so these nested interfaces serve
     * only as namespaces for path strings.
     */
    public interface Main {
        String BOOT = "/v1/boot";
        String MAIN_TAB_LIST = "/v1/tab";
        String DISCOUNT_INFO = "/v1/carouselmsg";
        String TAB_DETAIL = "/v1/tabinfo";
    }

    public interface Cate {
        String CATE_LIST = "/v1/themeinfo";
    }

    public interface Course {
        String DAILYCOURSE = "/v1/dailycourse";
        String CURRENT_TIME = "/v1/currservertime";
        String TASK = "/v1/task";
        String TASKLIST = "/v1/tasklist";
        String EXPERINSTRUCTION = "/v1/experinstruction";
        String COURSEURL = "/v1/courseurl";
        String COURSE_INFO = "/v1/courseinfo";
        String CATEGORYTHEME = "/v1/categorytheme";
        String COURSE_LIST_BY_TYPE = "/v1/courselistbytype";
        String CATE_LIST = "/v1/courselist";
        String SPECIALCOURSE = "/v1/specialcourse";
    }

    public interface Shortcut {
        String SHORTCUT = "/v1/quick";
    }

    public interface User {
        String QR_CODE = "/user/login";
        String USER_INFO = "/user/info";
        String USER_INFO_MOBILE = "/user/applogin";
        String BABY_INFO = "/user/upuserinfo";
    }

    public interface Collect {
        String COLLECT = "/v1/collect";
        String UNCOLLECT = "/v1/collectcancel";
        String COLLECT_LIST = "/v1/usercourselist";
    }

    public interface Record {
        String RECORD = "/v1/train";
        String UNRECORD = "/v1/traindel";
        String RECORD_LIST = "/v1/trainlist";
    }

    /**
     * Its two paths are the same strings as Training's TRAINING_DETAIL and TRAINING_PLAN_ADD.
     */
    public interface ThoughtDetail {
        String INFO = "/v1/planinfo";
        String ADD_PLAN = "/v1/planadd";

    }

    public interface Training {
        String TRAINING_DETAIL = "/v1/planinfo";
        String TRAINING_PLAN_ADD = "/v1/planadd";
        String TRAINING_RESULT = "/v1/result";
    }

    public interface BuyMember {
        String INFO = "/v1/viplist";
        String WECHAT_PAY = "/pay/orderno";
        String ORDER = "/pay/orderno";
    }

    public interface Vip {
        String VIP_LIST = "/v1/viplist";
        String ORDERNO = "/pay/orderno";
        String WECHAT_PAY = "/pay/wechatappapi";
    }

    public interface DBAgent {
        String EVENT = "/public/datacount";
    }
}
