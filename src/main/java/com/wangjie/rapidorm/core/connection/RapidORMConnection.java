package com.wangjie.rapidorm.core.connection;

import android.support.annotation.NonNull;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMSQLiteOpenHelperDelegate;

import java.util.HashMap;

/**
 * Connects the app's databases to DatabaseProcessor. The constructor registers the table configs;
 * a subclass chooses the database file by name and builds its open helper.
 */
public abstract class RapidORMConnection<T extends RapidORMSQLiteOpenHelperDelegate> {

    public RapidORMConnection() {
        HashMap<Class, TableConfig> mapper = new HashMap<>();
        registerTableConfigMapper(mapper);
        DatabaseProcessor.getInstance().resetTableConfigMapper(mapper);
    }

    /**
     * Switches to the database named databaseName; returns whether a switch happened.
     */
    public abstract boolean resetDatabase(@NonNull String databaseName);

    /**
     * Reopens the current database after an error; returns whether it was reopened.
     */
    public abstract boolean resetDatabaseIfCrash();

    protected abstract T getRapidORMDatabaseOpenHelper(@NonNull String databaseName);

    protected abstract void registerTableConfigMapper(HashMap<Class, TableConfig> mapperMap);
}
