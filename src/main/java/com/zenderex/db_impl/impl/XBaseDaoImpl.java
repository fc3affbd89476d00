package com.zenderex.db_impl.impl;

import com.zenderex.db_impl.dao.DaoProxy;

/**
 * database DAO
 *
 * @param <T>
 * @see DatabaseFactoryProxy#getInstance()
 * @see DatabaseFactoryProxy#resetDatabase(String)
 */
public class XBaseDaoImpl<T> extends DaoProxy<T> implements XBaseDao<T>
{

    private static final String TAG = "XBaseDaoImpl";

    /**
     * clazz names the entity type this DAO handles, with its table config registered through the
     * proxy.
     */
    public XBaseDaoImpl(Class<T> clazz)
    {
        super(clazz);
    }
}
