/*
 * Checks UserVm's login and member rules on users built from JSON. It covers the logged-out user
 * and the vtype values 0, empty, -1 and 1.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.user.vm.UserVm;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The login and member rules every gate rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVmTest {

    /**
     * Builds a user through Gson, so only token, vtype and vetime are set; the values go into the
     * JSON unescaped.
     */
    private static User user(String token, String vtype, String vetime) {
        return new Gson().fromJson("{\"token\":\"" + token + "\",\"vtype\":\"" + vtype + "\",\"vetime\":\"" + vetime + "\"}", User.class);
    }

    @Test
    public void loggedOutUserIsNeitherLoggedInNorMember() {
        assertFalse(UserVm.isLogin(User.USER_NOT_LOGIN));
        assertFalse(UserVm.isMember(User.USER_NOT_LOGIN));
        assertEquals("您还不是会员", new UserVm(User.USER_NOT_LOGIN).getMemberDescribe());
    }

    @Test
    public void vtypeDecidesMembership() {
        assertFalse(UserVm.isMember(user("t", "0", "")));
        assertFalse(UserVm.isMember(user("t", "", "")));
        // A vtype of -1 is not a member, but it gets the expired description rather than the
        // non-member one.
        User expired = user("t", "-1", "1700000000");
        assertFalse(UserVm.isMember(expired));
        assertEquals("您的会员已过期！", new UserVm(expired).getMemberDescribe());

        User member = user("t", "1", "1700000000");
        assertTrue(UserVm.isLogin(member));
        assertTrue(UserVm.isMember(member));
        // vetime is in seconds: 1700000000 becomes 1700000000000 ms, which is formatted in the
        // default locale and time zone to build the expected text.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日到期", Locale.getDefault()).format(new Date(1700000000000L)),
                new UserVm(member).getMemberDescribe());
    }
}
