package com.zenderex.db_impl.dao;

/**
 * DAO of entity T on the database that is open at the time of each call.
 *
 * @see DaoProxy
 */
public interface IDaoProxy<T> {

    /**
     * Inserts t, or replaces the row with the same primary key.
     */
    void insertOrUpdate(T t) throws Exception;
}
