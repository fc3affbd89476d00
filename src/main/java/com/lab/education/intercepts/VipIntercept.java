package com.lab.education.intercepts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.lab.education.application.EduApplication;
import com.lab.education.application.configuration.login.LoginReturnMemberSuccess;
import com.lab.education.bll.interactor.constants.PrefsConstants;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.ui.vip.VipActivity;
import com.lab.education.util.MainLooper;
import com.zenderex.activiyback.ActivityResultRequest;
import com.zenderex.tyrant.util.ActivityUtils;
import com.zenderex.tyrant.util.Utils;

/**
 * 会员拦截: acts only on /router/vip (RouterVipActivity.start), whose flags come as string extras.
 * <ul>
 * <li>not_a_member_can_enter: no member check, everyone enters the member centre (VipActivity).</li>
 * <li>otherwise a logged-in member passes: the route ends with a reason, so the caller's callback
 * runs; anyone else goes to the member centre.</li>
 * <li>jump_member_vip: once the member centre closes, the route ends with a reason too, so the
 * caller's callback runs and checks the membership again.</li>
 * </ul>
 * The placeholder RouterVipActivity itself is never opened.
 */
@Interceptor(name = "会员拦截", priority = 7)
public class VipIntercept implements IInterceptor {

    private static final String PATH = "/router/vip";
    private static final String NOT_A_MEMBER = "不是会员";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (!TextUtils.equals(postcard.getPath(), PATH)) {
            callback.onContinue(postcard);
            return;
        }
        Bundle extras = postcard.getExtras();
        boolean notMemberCanEnter = hasFlag(extras, PrefsConstants.JUMP.NOT_A_MEMBER_CAN_ENTER);
        boolean jumpMemberVip = hasFlag(extras, PrefsConstants.JUMP.JUMP_MEMBER_VIP);
        String operationTag = extras.getString(PrefsConstants.JUMP.MEMBER_LOGIN_OPERATION_TAG,
                PrefsConstants.JUMP.CLOSE_AFTER_PAYMENT_ENDS_NO);

        if (!notMemberCanEnter && isMember()) {
            callback.onInterrupt(new LoginReturnMemberSuccess());
            return;
        }
        MainLooper.runOnUiThread(() -> {
            Activity top = ActivityUtils.getTopActivity();
            if (top == null) {
                Intent intent = new Intent(Utils.getApp(), VipActivity.class)
                        .putExtra(PrefsConstants.JUMP.MEMBER_LOGIN_OPERATION_TAG, operationTag)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(intent);
                callback.onInterrupt(null);
                return;
            }
            Intent intent = new Intent(top, VipActivity.class)
                    .putExtra(PrefsConstants.JUMP.MEMBER_LOGIN_OPERATION_TAG, operationTag);
            if (!jumpMemberVip) {
                // The route ends at the member centre: no reason, so no callback.
                top.startActivity(intent);
                callback.onInterrupt(null);
                return;
            }
            new ActivityResultRequest(top).startForResult(intent, (requestCode, resultCode, data) ->
                    callback.onInterrupt(isMember() ? new LoginReturnMemberSuccess() : new Throwable(NOT_A_MEMBER)));
        });
    }

    private static boolean hasFlag(Bundle extras, String flag) {
        return TextUtils.equals(extras.getString(flag, ""), flag);
    }

    private static boolean isMember() {
        User user = EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock();
        return UserVm.isLogin(user) && UserVm.isMember(user);
    }

    @Override
    public void init(Context context) {
    }
}
