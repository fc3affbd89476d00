/*
 * Process-wide entry point that routes login, pay and init to the object installed with
 * setLoadImgStrategy. Viewer destruction is forwarded only when that object also implements
 * ViewerLifeCycle. Each routed call catches and prints any Exception, so failures never reach the
 * caller, including the NullPointerException raised before any strategy is installed.
 */
package com.zenderex.jumpbridge;

import android.app.Activity;
import android.app.Application;

import com.zenderex.jumpbridge.init.InitConfig;
import com.zenderex.jumpbridge.interfaces.IChannelInit;
import com.zenderex.jumpbridge.interfaces.IJumpStrategy;
import com.zenderex.jumpbridge.login.LoginConfig;
import com.zenderex.jumpbridge.pay.PayConfig;

public class JumpBridgeManage {

    private IJumpStrategy mStrategy;
    private IChannelInit iChannelInit;
    private ViewerLifeCycle viewerLifeCycle;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile JumpBridgeManage sInstance;

    public static JumpBridgeManage getInstance() {
        if (sInstance == null) {
            synchronized (JumpBridgeManage.class) {
                if (sInstance == null) {
                    sInstance = new JumpBridgeManage();
                }
            }
        }
        return sInstance;
    }

    /**
     * Installs one object as both strategy and channel initializer; it must implement
     * IJumpStrategy and IChannelInit, or the casts throw ClassCastException. A later call replaces
     * both, but viewerLifeCycle is only overwritten when the new object is a ViewerLifeCycle.
     */
    @SuppressWarnings({"unchecked", "unused"})
    public JumpBridgeManage setLoadImgStrategy(Object socialStrategy) {
        mStrategy = (IJumpStrategy) socialStrategy;
        iChannelInit = (IChannelInit) socialStrategy;
        if (socialStrategy instanceof ViewerLifeCycle) {
            viewerLifeCycle = (ViewerLifeCycle) socialStrategy;
        }
        return this;
    }

    @SuppressWarnings({"unchecked", "unused"})
    public <L extends LoginConfig> void login(L loginConfig) {
        try {
            mStrategy.login(loginConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    public <P extends PayConfig> void pay(Activity activity, P payConfig) {
        try {
            mStrategy.pay(activity, payConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    public <I extends InitConfig> void init(Application application, I initConfig) {
        try {
            iChannelInit.init(application, initConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewerDestroy() {
        try {
            if (viewerLifeCycle != null) {
                viewerLifeCycle.onViewerDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
