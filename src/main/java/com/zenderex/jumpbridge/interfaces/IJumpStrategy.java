/*
 * Contract for a channel's pay and login operations, each typed by its own config class.
 */
package com.zenderex.jumpbridge.interfaces;

import android.app.Activity;

import com.zenderex.jumpbridge.login.LoginConfig;
import com.zenderex.jumpbridge.pay.PayConfig;

public interface IJumpStrategy<P extends PayConfig, L extends LoginConfig> {

    void pay(Activity activity, P config);

    void login(L config);
}
