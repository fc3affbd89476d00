package com.lab.education.bll.cache;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lab.education.bll.application.BllApplication;
import com.lab.education.dal.db.pojo.User;

import java.io.Serializable;

/**
 *  用户范围缓存（伴随用户作用域的生命周期）
 */
public class UserScopeCache implements Serializable {

    private volatile User user;

    /**
     *  如果 User 为空则填充为未登陆常量
     *  若想要未登录处理空指针判断前 User.USER_NOT_LOGIN == userCache.getUser() 处理请求
     */
    @NonNull
    public User getUser() {
        // Fast path without locking; once user is non-null, including the not-logged-in constant,
        // no lookup or lock happens until clearUser runs.
        User result = user;
        if (result == null) {
            synchronized (this) {
                result = user;
                // Checked again inside the lock so two threads racing past the first check do only
                // one prefs and database lookup.
                if (null == result) {
                    try {
                        BllApplication bllApplication = BllApplication.getInstance();
                        String userToken = bllApplication.getBllAppComponent().providerGlobalPrefsHelper().getString(
                                "PREFS_GLOBAL_USER_TOKEN",
                                "not_login_token"
                        );
                        // An empty token and the default "not_login_token" both mean no session,
                        // so the user DAO is queried only for a real token.
                        if (!TextUtils.isEmpty(userToken))
                            if (!"not_login_token".equals(userToken))
                                result = bllApplication.getBllUserComponent().providerUserDao().queryUser(userToken);
                    } catch (Exception e) {
                        // Any failure in the component lookup or the query falls through to the
                        // not-logged-in constant rather than escaping the getter.
                        e.printStackTrace();
                    }
                    // Covers a missing token, an exception, and a query that found no row, so
                    // getUser never returns null.
                    if(result==null)
                        result = User.USER_NOT_LOGIN;
                    user = result;
                }
            }
        }
        return result;
    }

    public void clearUser() {
        // The next getUser call reloads from prefs and the database; the field is volatile, so
        // other threads see the cleared value on their next read.
        user = null;
    }
}
