/*
 * Throwable subclass whose message is always the fixed constant LOGIN_RETURN_CANCEL_TAG, set by
 * its only constructor.
 */
package com.lab.education.application.configuration.login;

/**
 * @parse登录返回结果
 */

public class LoginReturnCancel extends Throwable{
    public static final String LOGIN_RETURN_CANCEL_TAG = "登录失败";
    public LoginReturnCancel() {
        super(LOGIN_RETURN_CANCEL_TAG);

    }


}
