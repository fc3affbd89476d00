package com.wangjie.rapidorm.core.dao;

import java.util.List;

/**
 * DAO of entity T on the current database.
 */
public interface BaseDao<T> {

    /**
     * Inserts t, or replaces the row with the same primary key.
     */
    void insertOrUpdate(T t) throws Exception;

    /**
     * Runs a SELECT whose ? arguments take selectionArgs and reads each row as a T.
     */
    List<T> rawQuery(String sql, String[] selectionArgs) throws Exception;
}
