/*
 * Passes each bind, insert and close call to one Android SQLiteStatement, so the ORM's statement
 * code runs on the platform's compiled statement with SQLiteStatement's own rules.
 */
package com.wangjie.rapidorm.core.delegate.sqlitestatement;

import android.database.sqlite.SQLiteStatement;

/**
 * Statement delegate over Android's SQLiteStatement.
 */
public class RapidORMDefaultSQLiteStatementDelegate extends RapidORMSQLiteStatementDelegate {
    private final SQLiteStatement statement;

    public RapidORMDefaultSQLiteStatementDelegate(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public void close() {
        // After this, the wrapped statement cannot be bound or executed again.
        statement.close();
    }
}
