package com.lab.education.dal.db.pojo;

/**
 * The signed-in user, as the server sends it and as the "User" table stores it (see User_RORM).
 */
public class User {
    /**
     * Stands for "nobody is signed in"; its token names the logged-out database and prefs.
     */
    public static final User USER_NOT_LOGIN = new User("not_login_token");

    String token;
    String nickname;
    String sex;
    String avatar;
    String vtype;
    String vname;
    String vpic;
    String vetime;
    String bbsex;
    String bbname;
    String birthday;
    String trainday;
    String trainpoint;
    String usercourse;
    String usertrain;
    String curexper;
    String maxexper;
    String signnum;
    String levelname;
    String levelicon;

    public User() {
    }

    private User(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVtype() {
        return vtype;
    }

    public String getVpic() {
        return vpic;
    }

    public String getVetime() {
        return vetime;
    }

    public String getBbsex() {
        return bbsex;
    }

    public String getBbname() {
        return bbname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCurexper() {
        return curexper;
    }

    public String getMaxexper() {
        return maxexper;
    }

    public String getLevelicon() {
        return levelicon;
    }
}
