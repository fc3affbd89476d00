/*
 * Extends the rapidorm BaseDao with the same signatures redeclared, so implementations keep the
 * library's insert-or-update and existence checks.
 */
package com.dalsaria.lerad.hades.provider.dal.db.dao;

import com.wangjie.rapidorm.core.dao.BaseDao;

import java.util.Collection;

/**
 * BaseDao 二次封装
 */
public interface XBaseDao<T> extends BaseDao<T> {

    /**
     * Every method here declares a checked Exception, so callers must handle it.
     */
    @Override
    void insertOrUpdateInTx(T... t) throws Exception;

    @Override
    void insertOrUpdateInTx(Collection<T> entities) throws Exception;

    @Override
    void insertOrUpdate(T t) throws Exception;

    @Override
    void insertOrUpdate(T... t) throws Exception;

    @Override
    void insertOrUpdate(Collection<T> entities) throws Exception;

    @Override
    boolean isExist(T t) throws Exception;
}
