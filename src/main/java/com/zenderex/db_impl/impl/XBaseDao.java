package com.zenderex.db_impl.impl;

import com.zenderex.db_impl.dao.IDaoProxy;

/**
 * database DAO
 *
 * @param <T>
 * @see DatabaseFactoryProxy#getInstance()
 * @see DatabaseFactoryProxy#resetDatabase(String)
 */
public interface XBaseDao<T> extends IDaoProxy<T>{}
