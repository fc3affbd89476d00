/*
 * Throwable subclass whose message is always the fixed constant LOGIN_RETURN_ALREADY_REGISTERED,
 * passed to the superclass.
 */
package com.lab.education.application.configuration.login;

public class LoginReturnAlreadyRegistered extends Throwable {
    public static final String LOGIN_RETURN_ALREADY_REGISTERED = "已经登录";

    public LoginReturnAlreadyRegistered() {
        super(LOGIN_RETURN_ALREADY_REGISTERED);
    }
}
