/*
 * Watches every response for business code 104 and, when it appears, logs the user out and returns
 * to the main screen.
 */
package com.lab.education.application.interceptor;

import com.lab.education.application.EduApplication;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.response.BaseHttpResponse;
import com.lab.education.ui.main.MainActivity;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.tyrant.util.HandlerUtil;
import com.zenderex.tyrant.util.ToastUtils;
import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

public class ResponseTokenExpiresInterceptor implements IResponseInterceptor {
    @Override
    public void onResponseIntercept(XRequest request, Object response) throws Throwable {
        if (response instanceof BaseHttpResponse) {
            // Only BaseHttpResponse objects are checked; any other response type passes through
            // untouched.
            if (104 == ((BaseHttpResponse) response).getCode(2)) {
                // The application switches to the not-logged-in user first, and only then is
                // SwitchUserEvent posted, so subscribers get the event after the switch has
                // happened.
                EduApplication.instance.switchUser("not_login_token", User.USER_NOT_LOGIN);
                RxBus2.get().post(new SwitchUserEvent(User.USER_NOT_LOGIN));
                // The toast is posted to the UI thread rather than shown inline; the response
                // message is read when the runnable runs.
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(((BaseHttpResponse) response).getMsg());
                    }
                });
                MainActivity.startActivity();
            }
        }
    }
}
