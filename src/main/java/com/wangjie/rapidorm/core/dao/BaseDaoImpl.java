/*
 * Runs inserts and queries for entity class T. Each call looks up T's TableConfig in
 * DatabaseProcessor and works on the database returned by getDb(). The config supplies the table
 * name, the columns, the argument binding and the reading of rows, while this class builds the SQL
 * and makes sure each statement and cursor is closed.
 */
package com.wangjie.rapidorm.core.dao;

import android.database.Cursor;
import android.util.Log;

import com.wangjie.rapidorm.constants.RapidORMConfig;
import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the table config registered for T. Values always go in as bound arguments.
 */
public class BaseDaoImpl<T> implements BaseDao<T> {
    private static final String TAG = "BaseDaoImpl";

    /**
     * This class is the key used to look up the TableConfig; the lookup is repeated on each call.
     */
    protected final Class<T> clazz;

    public BaseDaoImpl(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected TableConfig<T> getTableConfig() {
        TableConfig<T> tableConfig = DatabaseProcessor.getInstance().getTableConfig(clazz);
        // An entity class that was never registered fails here before any SQL runs.
        if (tableConfig == null) {
            throw new IllegalStateException("No TableConfig registered for " + clazz.getName());
        }
        return tableConfig;
    }

    @Override
    public void insertOrUpdate(T t) throws Exception {
        TableConfig<T> tableConfig = getTableConfig();
        StringBuilder columns = new StringBuilder();
        StringBuilder args = new StringBuilder();
        for (ColumnConfig columnConfig : tableConfig.getAllColumnConfigs()) {
            if (columns.length() > 0) {
                columns.append(',');
                args.append(',');
            }
            // For example, columns id and name produce `id`,`name` and ?,? for a table named in
            // the config.
            columns.append('`').append(columnConfig.getColumnName()).append('`');
            args.append('?');
        }
        String sql = "INSERT OR REPLACE INTO `" + tableConfig.getTableName() + "` (" + columns + ") VALUES (" + args + ")";
        if (RapidORMConfig.DEBUG) {
            Log.d(TAG, sql);
        }
        RapidORMSQLiteStatementDelegate statement = DatabaseProcessor.getInstance().getDb().compileStatement(sql);
        try {
            // startIndex 0 makes the first bind index 1, matching the first ? in allColumnConfigs
            // order.
            tableConfig.bindInsertArgs(t, statement, 0);
            // A result of -1 is treated as a failed insert.
            if (statement.executeInsert() == -1) {
                throw new Exception("insert into " + tableConfig.getTableName() + " failed");
            }
        } finally {
            statement.close();
        }
    }

    @Override
    public List<T> rawQuery(String sql, String[] selectionArgs) throws Exception {
        TableConfig<T> tableConfig = getTableConfig();
        if (RapidORMConfig.DEBUG) {
            Log.d(TAG, sql);
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = DatabaseProcessor.getInstance().getDb().rawQuery(sql, selectionArgs);
        try {
            // The cursor starts before the first row; an empty result gives an empty list.
            while (cursor.moveToNext()) {
                result.add(tableConfig.parseFromCursor(cursor));
            }
        } finally {
            // Closed in finally, so a parse error does not leave the cursor open.
            cursor.close();
        }
        return result;
    }
}
