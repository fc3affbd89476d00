/*
 * Constants for push messages; the action and extra key have the same values as those in
 * YouMengPushImpl, so broadcasts using either set reach PushBroadCast.
 */
package com.lab.edu.push.contract;

public class PushContract {
    /**
     * 自定义消息
     */
    public static final String TYPE_CUSTOM = "custom";
    /**
     * 消息通知Action
     */
    public static final String COM_DALSARIA_UM_PUSH_ACTION = "com.lab.edu.um.push.action";
    /**
     * 推送信息通过广播发送
     */
    public static final String PUSH_MSG = "com.lab.edu.push.msg";
}
