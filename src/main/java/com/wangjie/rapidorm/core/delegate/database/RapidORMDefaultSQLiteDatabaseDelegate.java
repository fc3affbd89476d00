/*
 * Implements the database delegate by passing each call directly to one Android SQLiteDatabase.
 */
package com.wangjie.rapidorm.core.delegate.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMDefaultSQLiteStatementDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

/**
 * Database delegate over Android's SQLiteDatabase.
 */
public class RapidORMDefaultSQLiteDatabaseDelegate extends RapidORMSQLiteDatabaseDelegate {
    private final SQLiteDatabase db;

    public RapidORMDefaultSQLiteDatabaseDelegate(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Exposes the wrapped database for calls the delegate does not cover.
     */
    public SQLiteDatabase getDb() {
        return db;
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public RapidORMSQLiteStatementDelegate compileStatement(String sql) {
        // Each call compiles a new statement and wraps it; the caller closes it, as BaseDaoImpl
        // does in its finally block.
        return new RapidORMDefaultSQLiteStatementDelegate(db.compileStatement(sql));
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }
}
