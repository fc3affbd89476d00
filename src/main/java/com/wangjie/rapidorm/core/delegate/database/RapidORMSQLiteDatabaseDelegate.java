package com.wangjie.rapidorm.core.delegate.database;

import android.database.Cursor;

import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

/**
 * An open database.
 */
public abstract class RapidORMSQLiteDatabaseDelegate {

    /**
     * Runs one SQL statement that returns no rows and takes no arguments.
     */
    public abstract void execSQL(String sql);

    public abstract RapidORMSQLiteStatementDelegate compileStatement(String sql);

    /**
     * Runs a query whose ? arguments take selectionArgs; the caller closes the cursor.
     */
    public abstract Cursor rawQuery(String sql, String[] selectionArgs);
}
