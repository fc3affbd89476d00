package com.wangjie.rapidorm.core.delegate.sqlitestatement;

/**
 * A compiled SQL statement whose ? arguments are bound by index, from 1.
 */
public abstract class RapidORMSQLiteStatementDelegate {

    public abstract void bindNull(int index);

    public abstract void bindString(int index, String value);

    /**
     * Runs an INSERT; returns the row id, or -1 on failure.
     */
    public abstract long executeInsert();

    public abstract void close();
}
