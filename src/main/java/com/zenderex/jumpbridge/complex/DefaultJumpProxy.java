package com.zenderex.jumpbridge.complex;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.zenderex.jumpbridge.ViewerLifeCycle;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.interfaces.IChannelInit;
import com.zenderex.jumpbridge.interfaces.IJumpStrategy;
import com.zenderex.jumpbridge.login.LoginDefaultConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public class DefaultJumpProxy implements IJumpStrategy<PayDefaultConfig, LoginDefaultConfig>, IChannelInit<InitDefaultConfig>, ViewerLifeCycle {

    @Override
    public void login(LoginDefaultConfig loginConfig) {
        if (ComplxManage.init().getBaseJumpStrategy() == null) {
            return;
        }
        ComplxManage.init().getBaseJumpStrategy().login(ComplxManage.init().getBaseJumpStrategy().todoL(loginConfig));
    }

    @Override
    public void pay(Activity activity, PayDefaultConfig payConfig) {
        if (ComplxManage.init().getBaseJumpStrategy() == null) {
            return;
        }
        ComplxManage.init().getBaseJumpStrategy().pay(activity, ComplxManage.init().getBaseJumpStrategy().todoP(payConfig));
    }

    @Override
    public void init(Application application, InitDefaultConfig initDefaultConfig) {
        // The strategy's init can throw the checked PackageManager.NameNotFoundException, so it is
        // caught and printed here and never reaches JumpBridgeManage.
        try {
            if (ComplxManage.init().getBaseJumpStrategy() == null) {
                return;
            }
            ComplxManage.init().getBaseJumpStrategy().init(application, ComplxManage.init().getBaseJumpStrategy().todoI(initDefaultConfig));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewerDestroy() {
        ComplxManage.init().getBaseJumpStrategy().onViewerDestroy();
    }

}
