/*
 * Fluent builder for the login configuration. LoginBuilder stores a callback, either copied with
 * createNew or set directly, and build passes it to the protected constructor.
 */
package com.zenderex.jumpbridge.login;

import com.zenderex.jumpbridge.interfaces.ILoginCallBack;

public class LoginDefaultConfig extends LoginConfig {

    protected LoginDefaultConfig(LoginBuilder builder) {
        mLoginCallBack = builder.mLoginCallBack;
    }

    public static class LoginBuilder {

        private ILoginCallBack mLoginCallBack;

        /**
         * Copies the callback from an existing config, so a new config can start from an old one.
         */
        public LoginBuilder createNew(LoginDefaultConfig loginConfig) {
            this.mLoginCallBack = loginConfig.mLoginCallBack;
            return this;
        }

        /**
         * Despite the name, this sets the login callback.
         */
        public LoginBuilder setPayCallback(ILoginCallBack loginCallBack) {
            this.mLoginCallBack = loginCallBack;
            return this;
        }

        public LoginDefaultConfig build() {
            return new LoginDefaultConfig(this);
        }
    }
}
