/*
 * Lazily created singleton that keeps the active BaseJumpStrategy and wires it into
 * JumpBridgeManage through a DefaultJumpProxy, which reads the strategy back from here on every
 * call.
 */
package com.zenderex.jumpbridge.complex;

import android.app.Application;

import com.zenderex.jumpbridge.BaseJumpStrategy;
import com.zenderex.jumpbridge.JumpBridgeManage;
import com.zenderex.jumpbridge.init.InitDefaultConfig;

public class ComplxManage {

    private BaseJumpStrategy baseJumpStrategy;

    private ComplxManage() {
        super();
    }

    public static ComplxManage init() {
        return ComplxManages.complxManage;
    }

    private static class ComplxManages {
        private static ComplxManage complxManage = new ComplxManage();
    }

    public BaseJumpStrategy getBaseJumpStrategy() {
        return baseJumpStrategy;
    }

    public void initStrategy(Application application, InitDefaultConfig initDefaultConfig, BaseJumpStrategy baseJumpStrategy) throws NoClassDefFoundError {
        // Must be stored before the init call below, because the proxy's init reads it back and
        // returns without doing anything while it is null.
        this.baseJumpStrategy = baseJumpStrategy;
        DefaultJumpProxy defaultJumpProxy = new DefaultJumpProxy();
        JumpBridgeManage.getInstance().setLoadImgStrategy(defaultJumpProxy);
        JumpBridgeManage.getInstance().init(application, initDefaultConfig);
    }

}
