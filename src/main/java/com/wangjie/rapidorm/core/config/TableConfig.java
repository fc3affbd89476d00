package com.wangjie.rapidorm.core.config;

import android.database.Cursor;

import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table mapping of entity class T. A subclass fills the table name and the column lists in
 * parseAllConfigs (called by the constructor) and binds and reads the fields itself, in the order
 * of allColumnConfigs.
 */
public abstract class TableConfig<T> {
    protected final Class<T> tableClazz;
    protected String tableName;
    protected List<ColumnConfig> allColumnConfigs = new ArrayList<>();
    protected List<ColumnConfig> pkColumnConfigs = new ArrayList<>();
    protected List<ColumnConfig> noPkColumnConfigs = new ArrayList<>();
    /**
     * Java field name -> its column.
     */
    protected Map<String, ColumnConfig> allFieldColumnConfigMapper = new HashMap<>();

    public TableConfig(Class<T> tableClazz) {
        this.tableClazz = tableClazz;
        parseAllConfigs();
    }

    protected abstract void parseAllConfigs();

    protected ColumnConfig buildColumnConfig(String column, boolean autoincrement, boolean notNull, String defaultValue,
                                             boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new ColumnConfig(column, autoincrement, notNull, defaultValue, index, unique, uniqueCombo, primaryKey, dbType);
    }

    /**
     * Binds every column, in the order of allColumnConfigs, from startIndex + 1; returns the last
     * index bound.
     */
    public abstract int bindInsertArgs(T t, RapidORMSQLiteStatementDelegate statement, int startIndex);

    /**
     * Binds the non-key columns, in the order of noPkColumnConfigs.
     */
    public abstract int bindUpdateArgs(T t, RapidORMSQLiteStatementDelegate statement, int startIndex);

    /**
     * Binds the primary-key columns, in the order of pkColumnConfigs.
     */
    public abstract int bindPkArgs(T t, RapidORMSQLiteStatementDelegate statement, int startIndex);

    public abstract T parseFromCursor(Cursor cursor);

    public abstract void createTable(RapidORMSQLiteDatabaseDelegate db, boolean ifNotExists) throws Exception;

    public String getTableName() {
        return tableName;
    }

    public List<ColumnConfig> getAllColumnConfigs() {
        return allColumnConfigs;
    }
}
