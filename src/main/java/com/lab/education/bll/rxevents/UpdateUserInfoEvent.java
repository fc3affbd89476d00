/*
 * Bus event that carries an updated User; only postUpdate can create one, and it posts the event
 * on RxBus2 straight away.
 */
package com.lab.education.bll.rxevents;

import com.lab.education.dal.db.pojo.User;
import com.zenderex.rxbus.RxBus2;

import java.io.Serializable;

/**
 * 用户信息更新事件
 */
public class UpdateUserInfoEvent implements Serializable {
    private final User user;

    private UpdateUserInfoEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public static void postUpdate(User user) {
        RxBus2.get().post(new UpdateUserInfoEvent(user));
    }
}
