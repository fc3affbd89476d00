/*
 * Holds, in final fields, how one field of an entity is stored: its column name, SQL type and
 * constraint flags, along with a default value. Only the column name can be read from outside;
 * BaseDaoImpl uses it to list the columns of an insert.
 */
package com.wangjie.rapidorm.core.config;

/**
 * How one field of an entity is stored: the column's name, SQL type and constraints.
 */
public class ColumnConfig {
    private final String columnName;
    private final boolean autoincrement;
    private final boolean notNull;
    private final String defaultValue;
    private final boolean index;
    private final boolean unique;
    private final boolean uniqueCombo;
    private final boolean primaryKey;
    private final String dbType;

    /**
     * Values are stored exactly as given, with no check on the name or the combination of flags.
     */
    public ColumnConfig(String columnName, boolean autoincrement, boolean notNull, String defaultValue,
                        boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        this.columnName = columnName;
        this.autoincrement = autoincrement;
        this.notNull = notNull;
        this.defaultValue = defaultValue;
        this.index = index;
        this.unique = unique;
        this.uniqueCombo = uniqueCombo;
        this.primaryKey = primaryKey;
        this.dbType = dbType;
    }

    public String getColumnName() {
        return columnName;
    }
}
