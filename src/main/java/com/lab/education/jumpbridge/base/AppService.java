package com.lab.education.jumpbridge.base;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Service the app offers to its libraries through ARouter.
 */
public interface AppService extends IProvider {
    String getUserToken();
}
