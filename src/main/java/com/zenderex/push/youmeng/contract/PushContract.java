/*
 * Shared action, extra key and display-type constants for rebroadcasting push messages inside the
 * app.
 */
package com.zenderex.push.youmeng.contract;

/**
 * 推送contract
 */

public class PushContract {
    public static final String COM_DALSARIA_UM_PUSH_ACTION = "com.zenderex.push.youmeng.action";
    public static final String PUSH_MSG = "com.zenderex.push.youmeng.msg";

    public static final String TYPE_CUSTOM = "custom";
}
