/*
 * Wraps a User to answer login and membership questions and to build a display text for the
 * membership state. Static helpers test any User passed in, while the instance methods read the
 * wrapped model through getModel(). The description is computed lazily and cached in vipDescribe.
 */
package com.lab.education.ui.user.vm;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.db.pojo.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserVm extends VM<User> {
    private String vipDescribe;

    public UserVm(@NonNull User user) {
        super(user);
    }

    public static boolean isLogin(User user) {
        // Logged in means the token differs from the literal not_login_token; a null token
        // therefore counts as logged in.
        return !TextUtils.equals(user.getToken(), "not_login_token");
    }

    public static boolean isMember(User user) {
        // Membership needs a vtype that is non-empty and neither 0 nor -1; for example, a vtype of
        // 2 counts as a member and -1 does not.
        return !(TextUtils.isEmpty(user.getVtype())
                || TextUtils.equals(user.getVtype(), "0")
                || TextUtils.equals(user.getVtype(), "-1"));
    }

    public String getMemberDescribe() {
        // Recomputes while the cache is empty. A member vtype with an empty vetime leaves the
        // result null, so that case is recomputed on every call.
        if (TextUtils.isEmpty(vipDescribe)) {
            String vtype = getModel().getVtype();
            vtype = TextUtils.isEmpty(vtype) ? "" : vtype;
            if (TextUtils.equals("-1", vtype))//是否过期看vtype
                vipDescribe = "您的会员已过期！";
            else if (TextUtils.isEmpty(vtype))
                vipDescribe = "您还不是会员";
            else if (TextUtils.equals("0", vtype))
                vipDescribe = "您还不是会员";
            else if (!TextUtils.isEmpty(getModel().getVetime())) {
                // vetime is treated as seconds and scaled to milliseconds, so 90 becomes 90000. A
                // non-numeric value makes parseLong throw NumberFormatException.
                long currentMillis = Long.parseLong(getModel().getVetime()) * 1000;
                vipDescribe = new SimpleDateFormat("yyyy年MM月dd日到期", Locale.getDefault()).format(new Date(currentMillis));
            }
        }
        return vipDescribe;
    }

    public boolean isLogin() {
        return !TextUtils.equals(getModel().getToken(), "not_login_token");
    }
}
