/*
 * Wraps an Android SQLiteOpenHelper and hands out a database delegate around its writable
 * database. Both methods hold the object's lock and share the cached delegate, so callers get one
 * delegate per open SQLiteDatabase.
 */
package com.wangjie.rapidorm.core.delegate.openhelper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

/**
 * Open-helper delegate over Android's SQLiteOpenHelper.
 */
public class RapidORMDefaultSQLiteOpenHelperDelegate extends RapidORMSQLiteOpenHelperDelegate {
    private final SQLiteOpenHelper openHelper;
    private RapidORMDefaultSQLiteDatabaseDelegate database;

    public RapidORMDefaultSQLiteOpenHelperDelegate(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * The same delegate is returned as long as the helper hands out the same database.
     */
    @Override
    public synchronized RapidORMSQLiteDatabaseDelegate getWritableDatabase() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Compares references, so a reopened database gets a fresh delegate instead of the one for
        // the earlier object.
        if (database == null || database.getDb() != db) {
            database = new RapidORMDefaultSQLiteDatabaseDelegate(db);
        }
        return database;
    }

    @Override
    public synchronized void close() {
        openHelper.close();
        // Dropping the cache makes the next getWritableDatabase wrap whatever the helper opens
        // then.
        database = null;
    }
}
