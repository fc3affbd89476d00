/*
 * Abstract base joining the jump strategy and channel init contracts; subclasses turn the default
 * pay, login and init configs into their own config subtypes.
 */
package com.zenderex.jumpbridge;

import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.interfaces.IChannelInit;
import com.zenderex.jumpbridge.interfaces.IJumpStrategy;
import com.zenderex.jumpbridge.login.LoginDefaultConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public abstract class BaseJumpStrategy<P extends PayDefaultConfig, L extends LoginDefaultConfig, I extends InitDefaultConfig> implements IJumpStrategy<P, L>, IChannelInit<I> {

    public abstract void onViewerDestroy();

    /**
     * Accepts any login config but must return the subclass's own login type L.
     */
    public abstract L todoL(LoginDefaultConfig config);

    public abstract P todoP(PayDefaultConfig config);

    public abstract I todoI(InitDefaultConfig config);
}
