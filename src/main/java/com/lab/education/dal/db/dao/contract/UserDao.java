/*
 * Data access for User built on XBaseDao, adding a lookup of one user by user ID.
 */
package com.lab.education.dal.db.dao.contract;

import com.lab.education.dal.db.pojo.User;
import com.zenderex.db_impl.impl.XBaseDao;

public interface UserDao extends XBaseDao<User>{
    User queryUser(String userid) throws Exception;
}
