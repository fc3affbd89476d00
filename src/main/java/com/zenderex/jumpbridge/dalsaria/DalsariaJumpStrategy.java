package com.zenderex.jumpbridge.dalsaria;

import static com.zenderex.jumpbridge.PayCallbackCode.PAYMENT_FAILED;
import static com.zenderex.jumpbridge.PayCallbackCode.PAYMENT_FAILED_DESCRIPTION;
import static com.zenderex.jumpbridge.PayCallbackCode.PAYMENT_SUCCESSFUL;
import static com.zenderex.jumpbridge.PayCallbackCode.PAYMENT_SUCCESSFUL_DESCRIPTION;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.zenderex.activiyback.ActivityResultRequest;
import com.zenderex.jumpbridge.BaseJumpStrategy;
import com.zenderex.jumpbridge.dalsaria.login.DalsariaLoginConfig;
import com.zenderex.jumpbridge.dalsaria.pay.DalsariaPayConfig;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.login.LoginDefaultConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public class DalsariaJumpStrategy extends BaseJumpStrategy<DalsariaPayConfig, DalsariaLoginConfig, InitDefaultConfig> {

    @Override
    public void init(Application application, InitDefaultConfig initConfig) {

    }

    @Override
    public void login(DalsariaLoginConfig loginConfig) {

    }

    @Override
    public void pay(Activity activity, DalsariaPayConfig dalsariaPayConfig) {
        // Extra keys are case-sensitive strings, so changing one such as "Pname" or "order"
        // changes what the launched activity receives.
        Intent PayIntent = new Intent();
        PayIntent.setClass(activity, DalsaRiaPayActivity.class);
        PayIntent.putExtra("PID", dalsariaPayConfig.getProductId());
        PayIntent.putExtra("Pname", dalsariaPayConfig.getProductName());
        PayIntent.putExtra("Pprice", dalsariaPayConfig.getProductPrice());
        PayIntent.putExtra("Pdesc", dalsariaPayConfig.getProductDesc());
        PayIntent.putExtra("Pchannel", dalsariaPayConfig.getChannel());
        PayIntent.putExtra("order", dalsariaPayConfig.getOrderNumber());
        new ActivityResultRequest(activity).startForResult(PayIntent, new ActivityResultRequest.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // hashCode() here is the anonymous Callback's own hash, so only a result whose
                // request code equals this callback's hash can count as success.
                if (isPaySuccess(hashCode(), requestCode, resultCode, data)) {
                    // The callback is optional; with none set, the result is dropped.
                    if (dalsariaPayConfig.getPayCallback() != null) {
                        dalsariaPayConfig.getPayCallback().onResult(PAYMENT_SUCCESSFUL, PAYMENT_SUCCESSFUL_DESCRIPTION);
                    }
                } else {
                    // Every other outcome, including a cancelled activity, is reported as
                    // PAYMENT_FAILED; this method sends only the success or failure code.
                    if (dalsariaPayConfig.getPayCallback() != null) {
                        dalsariaPayConfig.getPayCallback().onResult(PAYMENT_FAILED, PAYMENT_FAILED_DESCRIPTION);
                    }
                }
            }
        });
    }

    @Override
    public void onViewerDestroy() {

    }

    @Override
    public DalsariaLoginConfig todoL(LoginDefaultConfig config) {
        return null;
    }

    @Override
    public DalsariaPayConfig todoP(PayDefaultConfig config) {
        // Builds the channel-specific pay config from the generic one through DalsariaPayBuilder.
        return new DalsariaPayConfig.DalsariaPayBuilder(config).build();
    }

    @Override
    public InitDefaultConfig todoI(InitDefaultConfig config) {
        // Ignores the incoming config and returns a fresh default one.
        return new InitDefaultConfig.InitConfigBuilder().build();
    }

    /**
     * Success needs all four: a matching request code, RESULT_OK, extra back equal to 1 and a
     * non-empty Out_trade_no. For example, RESULT_OK with back 1 but an empty Out_trade_no returns
     * false and is reported as a failure.
     */
    private boolean isPaySuccess(int hashCode, int requestCode, int resultCode, Intent data) {
        if (requestCode == hashCode && resultCode == Activity.RESULT_OK) {
            Bundle mBundle = data.getExtras();
            int back = mBundle.getInt("back");
            String out_trade_no = mBundle.getString("Out_trade_no");
            if (1 == back && !TextUtils.isEmpty(out_trade_no)) {
                return true;
            }
        }
        return false;
    }
}
