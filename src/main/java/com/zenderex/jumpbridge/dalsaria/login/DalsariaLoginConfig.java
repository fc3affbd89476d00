/*
 * Login configuration for this channel; it adds nothing to the default and passes the builder
 * straight to the parent constructor.
 */
package com.zenderex.jumpbridge.dalsaria.login;

import com.zenderex.jumpbridge.login.LoginDefaultConfig;

/**
 * 当贝登录config
 */
public class DalsariaLoginConfig extends LoginDefaultConfig {

    public DalsariaLoginConfig(LoginBuilder builder) {
        super(builder);
    }
}
