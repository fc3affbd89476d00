/*
 * ARouter service registered at "/app/user/token" that returns the current user's token. It reads
 * the token from the user component's interactor via getCurrentUserInfoByBlock; init does nothing.
 */
package com.lab.education.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lab.education.application.EduApplication;
import com.lab.education.jumpbridge.base.AppService;

@Route(path = "/app/user/token")
public class AppServiceImpl implements AppService {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getUserToken() {
        return EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock().getToken();
    }
}
