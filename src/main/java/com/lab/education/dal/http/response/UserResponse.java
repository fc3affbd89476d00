package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.db.pojo.User;

/**
 * The signed-in user under "data"; its token is what later requests send.
 */
public class UserResponse extends BaseHttpResponse {
    @SerializedName("data")
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
