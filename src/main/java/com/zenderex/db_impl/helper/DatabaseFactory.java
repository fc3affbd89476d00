/*
 * Connects the ORM to one named SQLite database at a time, switches to another by name and reopens
 * the same name after a failure. The open helper and table mapping it needs come from the settings
 * held by DatabaseFactoryProxy, so build must run on the proxy before a database name is set.
 */
package com.zenderex.db_impl.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenderex.db_impl.factory.DatabaseFactoryProxy;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate;

import java.util.HashMap;

/**
 * 数据库对象生成工厂，用以储存对象等...<br/>
 * 若业务要求单数据库存储，可直接使用此对象进行管理<br/>
 * <p/>
 *
 * @see DatabaseFactory
 * @see DatabaseFactoryProxy
 */
public class DatabaseFactory extends RapidORMConnection<RapidORMDefaultSQLiteOpenHelperDelegate>

{

    /**
     * 重设数据库<br/>
     *
     * @param databaseName 数据库名称
     * @return 返回是否成功重置
     * @see DatabaseProcessor#getDb()
     */
    @Override public boolean resetDatabase(@NonNull String databaseName) {
        //相同的数据库则不执行reset方法
        if (databaseName.equals(this.databaseName)) {
            // Calling resetDatabase("a") twice returns true the first time and false the second.
            return false;
        }
        this.databaseName = databaseName;
        // Swaps in a new helper for this name, then asks the processor for the database at once
        // rather than waiting for first use.
        DatabaseProcessor.getInstance().resetRapidORMDatabaseOpenHelper(getRapidORMDatabaseOpenHelper(databaseName));
        DatabaseProcessor.getInstance().getDb();

        return true;
    }

    /**
     * Name of the current database. It is null until the first resetDatabase, and briefly null
     * again during resetDatabaseIfCrash.
     */
    private String databaseName;

    /**
     * 若数据库中出现了错误，将直接重置内部的数据库对象
     *
     * @return 返回是否成功重置，返回false的情况下，基本不可能是因为数据库有问题，而是因为内部可能没有执行业务代码
     * @see DatabaseProcessor#getDb()
     */
    @Override public boolean resetDatabaseIfCrash() {
        // With no name set yet there is nothing to reopen, so false is returned.
        if (!TextUtils.isEmpty(databaseName)) {
            // 清除当前名称，否则resetDatabase会因名称相同而跳过重置
            String name = databaseName;
            databaseName = null;
            resetDatabase(name);
            // Always true here, because once the name is cleared resetDatabase cannot take its
            // same-name branch.
            return true;
        }
        return false;
    }

    @Override
    protected RapidORMDefaultSQLiteOpenHelperDelegate getRapidORMDatabaseOpenHelper(@NonNull String databaseName) {
        return new RapidORMDefaultSQLiteOpenHelperDelegate(new HaquDatabaseOpenHelper(DatabaseFactoryProxy.getInstance().getApplication(), databaseName));
    }

    /**
     * Without a table config the map is left as it is. putAll overwrites entries for classes
     * already in the map.
     */
    @Override protected void registerTableConfigMapper(HashMap<Class, TableConfig> mapperMap) {
        if (DatabaseFactoryProxy.getInstance().getTableConfig() != null)
            mapperMap.putAll(DatabaseFactoryProxy.getInstance().getTableConfig().addTableConfigMapper());
    }
}
