/*
 * Carries the user being switched to, together with an optional class simple name.
 */
package com.lab.education.bll.rxevents;

import android.support.annotation.NonNull;

import com.lab.education.dal.db.pojo.User;

import java.io.Serializable;

/**
 * 切换用户事件
 */
public class SwitchUserEvent implements Serializable {
    private User   user;
    /**
     * Null when the one-argument constructor is used, because it delegates with null for this
     * value.
     */
    private String classSimpleName;

    public SwitchUserEvent(@NonNull User user) {
        this(user, null);
    }

    public SwitchUserEvent(@NonNull User user, String classSimpleName) {
        this.user = user;
        this.classSimpleName = classSimpleName;
    }

    @NonNull
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getClassSimpleName() {
        return classSimpleName;
    }
}
