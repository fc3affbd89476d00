/*
 * Sets up Bugly crash reporting from the settings held in a BuglyRoot. initStatistician builds a
 * CrashReport.UserStrategy with the channel and device ID, starts CrashReport with the product ID
 * against the application context from ProviderApplication, then sets the user ID. onEvent has an
 * empty body, so custom events passed to this statistician have no effect.
 */
package com.dalsaria.lerad.hades.statisticians.crash.bugly;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.lerad.hades.core.LogicStatisticianListener;
import com.dalsaria.lerad.hades.provider.bll.application.ProviderApplication;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.CustomEventRoot;
import com.dalsaria.lerad.hades.statisticians.crash.base.BaseCrashStatistician;
import com.tencent.bugly.crashreport.CrashReport;

public class DefaultBuglyStatistician extends BaseCrashStatistician {
    private BuglyRoot root;

    /**
     * The root is stored as given, even if null; it is checked only when initStatistician runs.
     */
    public DefaultBuglyStatistician(BuglyRoot root) {
        this.root = root;
    }

    @Override
    protected void initStatistician() {
        // A null root fails with a RuntimeException before any Bugly call is made.
        if (root == null) {
            throw new RuntimeException("you must define the buglyRoot");
        }
        Context context = ProviderApplication.getInstance().getApplication();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(root.getChannel());
        strategy.setDeviceID(root.getDeviceId());

        CrashReport.initCrashReport(ProviderApplication.getInstance().getApplication(), root.getProductId(), true, strategy);
        // The user ID is applied after initCrashReport has run.
        CrashReport.setUserId(root.getUserId());
    }

    @Override
    public void onEvent(Context context, CustomEventRoot dataBean, @Nullable LogicStatisticianListener listener) {
    }

}
