/*
 * Concrete DAO for entity class T that inherits all behavior from rapidorm's BaseDaoImpl.
 */
package com.dalsaria.lerad.hades.provider.dal.db.dao;

import com.wangjie.rapidorm.core.dao.BaseDaoImpl;

public class XBaseDaoImpl<T> extends BaseDaoImpl<T> implements XBaseDao<T> {

    private static final String TAG = "XBaseDaoImpl";

    public XBaseDaoImpl(Class<T> xClass) {
        super(xClass);
    }
}
