/*
 * Starts a WeChat payment and receives its outcome. startWechatPay copies a WechatPay's fields
 * into a PayReq and sends it. WeChat then delivers the result to this activity, whose onCreate
 * passes its intent to the API so that onResp runs. onResp posts a success event on ERR_OK and
 * shows a not-paid message otherwise, closing the activity in both cases.
 */
package com.lab.education.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lab.education.R;
import com.lab.education.bll.rxevents.WxPayStateEvent;
import com.lab.education.dal.http.pojo.WechatPay;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.user.UserContract;
import com.zenderex.tyrant.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class WXPayEntryActivity extends BusinessBaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * appId comes from this class, and every other field is copied verbatim from pay. Nothing is
     * returned, so callers learn the outcome only through WxPayStateEvent.
     */
    public static void startWechatPay(Context context,WechatPay pay){
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        if (api.isWXAppInstalled()){
            PayReq payReq = new PayReq();
            payReq.appId=APP_ID;
            payReq.partnerId=pay.getPartnerid();
            payReq.prepayId=pay.getPrepayid();
            payReq.packageValue=pay.getPackagevalue();
            payReq.nonceStr=pay.getNoncestr();
            payReq.timeStamp=pay.getTimestamp();
            payReq.sign =pay.getSign() ;
            api.sendReq(payReq);
        }else{
            ToastUtils.showShort("请先安装微信客户端!");
        }
    }

    @Inject
    UserContract.IUserPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewerComponent().inject(this);
        // The API is created with this activity's APP_ID, and handleIntent dispatches the incoming
        // intent to onResp.
        api = WXAPIFactory.createWXAPI(this, APP_ID,false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK counts as paid. A cancel or any failure shows a message and posts no event,
        // so WxPayStateEvent listeners hear only about successes.
        boolean isOK = baseResp.errCode == BaseResp.ErrCode.ERR_OK;
        if(isOK){
            WxPayStateEvent.postSuccess();
            finish();
        }else {
            showToast(R.string.main_actiivty_no_pay);
            finish();
        }
    }
}
