/*
 * Throwable subclass whose message is always the fixed constant LOGIN_RETURN_SUCCESS_Member, set
 * by its constructor.
 */
package com.lab.education.application.configuration.login;

public class LoginReturnMemberSuccess extends Throwable {
    public static final String LOGIN_RETURN_SUCCESS_Member = "会员登录成功";

    public LoginReturnMemberSuccess() {
        super(LOGIN_RETURN_SUCCESS_Member);
    }
}
