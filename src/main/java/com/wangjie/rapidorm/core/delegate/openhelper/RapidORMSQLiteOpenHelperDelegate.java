package com.wangjie.rapidorm.core.delegate.openhelper;

import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

/**
 * Opens one database file, creating or upgrading it on first open.
 */
public abstract class RapidORMSQLiteOpenHelperDelegate {

    public abstract RapidORMSQLiteDatabaseDelegate getWritableDatabase();

    public abstract void close();
}
