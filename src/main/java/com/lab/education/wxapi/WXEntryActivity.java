/*
 * Handles the WeChat login authorization and turns it into a signed-in user. startWechatLogin
 * sends a SendAuth request, and WeChat then returns its answer to this activity. onCreate injects
 * and binds the presenter. Only when no user is signed in does it pass the intent to the WeChat
 * API, which calls onResp. A successful response hands the authorization code to the presenter,
 * whose callback posts the login state and closes the activity. onRequestUserInfo makes the loaded
 * user the application's current user and broadcasts the switch. Every path ends in finish().
 */
package com.lab.education.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.bll.rxevents.WxLoginStateEvent;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.user.UserContract;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.tyrant.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

/**
 * <pre>
 *
 * <p>
 * 微信回调
 * </pre>
 */

public class WXEntryActivity extends BusinessBaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final int RESULT_CODE = 0x92;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * If WeChat is missing, only a toast is shown. The login result never returns here; it reaches
     * onResp through handleIntent.
     */
    public static void startWechatLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_education";
            api.sendReq(req);
        }else{
            ToastUtils.showShort("请先安装微信客户端!");
        }
    }

    @Inject
    UserContract.IUserPresenter userPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bind and gotologin, because userPresenter stays null until
        // this call fills it.
        getViewerComponent().inject(this);
        userPresenter.bind(this);
        gotologin();
    }

    /**
     * The flow continues only when the stored token is "not_login_token". If a user is already
     * signed in, the callback is dropped, an error state is posted, the activity closes and api is
     * never created.
     */
    public void gotologin() {
        if (TextUtils.equals(userPresenter.requestUserToken(), "not_login_token")) {
            api = WXAPIFactory.createWXAPI(this, APP_ID,false);
            api.handleIntent(getIntent(), this);
        } else {
            WxLoginStateEvent.postError();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast assumes only SendAuth responses reach this activity.
            final String code = ((SendAuth.Resp) baseResp).code;
            userPresenter.requestUserInfoByMobile(code, new XFunc1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    WxLoginStateEvent.postSuccess();
                    // Login counts as a success even when the user update fails. A false result
                    // only adds a warning toast.
                    if(!aBoolean){
                        showToast("登录成功,更新用户失败!");
                    }
                    finish();
                }
            });
        } else {
            // Any code other than ERR_OK, such as a cancel or a denial, posts the error state and
            // closes.
            WxLoginStateEvent.postError();
            finish();
        }
    }

    @Override
    public void onRequestUserInfo(User mUser) {
        super.onRequestUserInfo(mUser);
        // The user is stored under its own token as the application's current user before RxBus2
        // subscribers hear about the switch.
        EduApplication.instance.switchUser(mUser.getToken(), mUser);

        RxBus2.get().post(new SwitchUserEvent(mUser));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that later getIntent calls see the newest callback. The new
        // intent is then routed to onResp just like the one in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
