/*
 * Base login configuration that holds only the login callback, set by subclasses.
 */
package com.zenderex.jumpbridge.login;

import com.zenderex.jumpbridge.interfaces.ILoginCallBack;

/**
 * 登录配置
 */
public class LoginConfig {

    protected ILoginCallBack mLoginCallBack;

    public ILoginCallBack getoginCallBack() {
        return mLoginCallBack;
    }
}
