package com.lab.education.dal.db.dao.impl;

import com.lab.education.dal.db.dao.contract.UserDao;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.db.pojo.User_RORM;
import com.zenderex.db_impl.impl.XBaseDaoImpl;

import java.util.List;

public class UserDaoImpl extends XBaseDaoImpl<User> implements UserDao {

    public UserDaoImpl() {
        super(User.class);
    }

    /**
     * The stored user with this token, or null when there is none.
     */
    @Override
    public User queryUser(String userid) throws Exception {
        List<User> users = getDao().rawQuery("SELECT * FROM User WHERE " + User_RORM.USER_TOKEN + " = ?", new String[]{userid});
        return users == null || users.isEmpty() ? null : users.get(0);
    }
}
