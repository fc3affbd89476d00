package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMSQLiteOpenHelperDelegate;

import java.util.HashMap;

/**
 * Holds the open helper of the current database and the table configs of the registered entity
 * classes.
 */
public class DatabaseProcessor {
    private static final DatabaseProcessor INSTANCE = new DatabaseProcessor();

    private final HashMap<Class, TableConfig> tableConfigMapper = new HashMap<>();
    private RapidORMSQLiteOpenHelperDelegate openHelperDelegate;
    private RapidORMSQLiteDatabaseDelegate database;

    private DatabaseProcessor() {
    }

    public static DatabaseProcessor getInstance() {
        return INSTANCE;
    }

    synchronized void resetTableConfigMapper(HashMap<Class, TableConfig> mapper) {
        tableConfigMapper.clear();
        tableConfigMapper.putAll(mapper);
    }

    /**
     * The config registered for clazz, or null.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> TableConfig<T> getTableConfig(Class<T> clazz) {
        return tableConfigMapper.get(clazz);
    }

    /**
     * Makes db the database acted on; called while it is being created or upgraded.
     */
    public synchronized void initializeDatabase(RapidORMSQLiteDatabaseDelegate db) {
        this.database = db;
    }

    /**
     * Creates the table of every registered config.
     */
    public synchronized void createAllTable(RapidORMSQLiteDatabaseDelegate db, boolean ifNotExists) {
        for (TableConfig tableConfig : tableConfigMapper.values()) {
            try {
                tableConfig.createTable(db, ifNotExists);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("create table " + tableConfig.getTableName() + " failed", e);
            }
        }
    }

    /**
     * Drops the table of every registered config.
     */
    public synchronized void dropAllTable(RapidORMSQLiteDatabaseDelegate db) {
        for (TableConfig tableConfig : tableConfigMapper.values()) {
            db.execSQL("DROP TABLE IF EXISTS `" + tableConfig.getTableName() + "`");
        }
    }

    /**
     * Switches to another database: the previous one is closed and the new one opens on the next
     * getDb().
     */
    public synchronized void resetRapidORMDatabaseOpenHelper(RapidORMSQLiteOpenHelperDelegate openHelperDelegate) {
        if (this.openHelperDelegate != null && this.openHelperDelegate != openHelperDelegate) {
            this.openHelperDelegate.close();
        }
        this.openHelperDelegate = openHelperDelegate;
        this.database = null;
    }

    /**
     * The current database, opened (and created or upgraded) if needed.
     */
    public synchronized RapidORMSQLiteDatabaseDelegate getDb() {
        if (openHelperDelegate == null) {
            throw new IllegalStateException("No database open: reset the database first");
        }
        database = openHelperDelegate.getWritableDatabase();
        return database;
    }
}
