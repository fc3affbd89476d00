/*
 * Throwable subclass whose message is always the fixed constant LOGIN_RETURN_SUCCESS_TAG, set by
 * its constructor.
 */
package com.lab.education.application.configuration.login;

/**
 * @parse登录返回结果
 */

public class LoginReturnSuccess extends Throwable {
    public static final String LOGIN_RETURN_SUCCESS_TAG = "登录成功";

    public LoginReturnSuccess() {
        super(LOGIN_RETURN_SUCCESS_TAG);
    }
}
