/*
 * Holds, as one process-wide instance, the settings the database helpers read: the Application,
 * the version code, the table mapping and the upgrade callback, all copied in from a Builder by
 * build(). init() creates the DatabaseFactory that both reset methods forward to. The expected
 * order is getInstance, build, init, then resetDatabase with a name. DatabaseFactory and
 * HaquDatabaseOpenHelper read these settings back through getInstance whenever they open a
 * database.
 */
package com.zenderex.db_impl.factory;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenderex.db_impl.helper.DatabaseFactory;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

import java.util.HashMap;

/**
 * @see DatabaseFactoryProxy#getInstance()
 */public class DatabaseFactoryProxy implements IDatabaseFactoryProxy{

    /**
     * Used as the Context for each new open helper; stays null until build is called.
     */
    private           Application    application;
    /**
     * Created only by init(); both reset methods throw NullPointerException while it is null.
     */
    private           DatabaseFactory       databaseFactory;
    private           ITableConfig iTableConfig;
     /**
      * When null, an upgrade drops all tables instead of calling back.
      */
     IUpdateDatabase iUpdateDatabase;
     /**
      * Passed as the SQLite schema version to each new open helper; it is 1 until build copies a
      * Builder's value.
      */
     int             versionCode = 1;

    /**
     * Holder class: INSTANCE is created once, when getInstance first touches this class.
     */
    private static class DatabaseFactoryProxySingleColumn {
        private final static DatabaseFactoryProxy INSTANCE = new DatabaseFactoryProxy();
    }


    private DatabaseFactoryProxy() {
    }

    /**
     * 获取对象的单例
     *
     * @return
     * @see DatabaseFactoryProxy
     * @see DatabaseFactoryProxy#build(Builder)
     * @see DatabaseFactoryProxy#resetDatabase(String)
     * @see DatabaseFactoryProxy#init()
     */
    public static DatabaseFactoryProxy getInstance() {
        return DatabaseFactoryProxySingleColumn.INSTANCE;
    }


    /**
     * 重设数据库
     *
     * @param databaseName 数据库名称
     * @return
     * @see DatabaseFactoryProxy#getInstance()
     */
    @Override public boolean resetDatabase(@NonNull String databaseName) {
        if (databaseFactory == null)
            throw new NullPointerException("\u8bf7\u5148\u521d\u59cb\u5316DataBasFactory");
        // Returns false when the name equals the one already open.
        return databaseFactory.resetDatabase(databaseName);
    }

    /**
     * 若数据库中出现了错误，将直接重置内部的数据库对象
     *
     * @return 返回是否成功重置，返回false的情况下，基本不可能是因为数据库有问题，而是因为内部可能没有执行业务代码
     * @see DatabaseFactoryProxy#resetDatabase(String)
     */
    @Override public boolean resetDatabaseIfCrash() {
        if (databaseFactory == null)
            throw new NullPointerException("\u8bf7\u5148\u521d\u59cb\u5316DataBasFactory");

        return databaseFactory.resetDatabaseIfCrash();
    }

    /**
     * @param builder
     * @return return DatabaseFactoryProxy
     * @see DatabaseFactoryProxy#build(Builder)
     */
    public DatabaseFactoryProxy build(Builder builder) {

        // Copies every field, so a Builder whose setVersionCode was never called sets versionCode
        // to the default 1.
        this.application = builder.application;
        this.iTableConfig = builder.iTableConfig;
        this.iUpdateDatabase = builder.iUpdateDatabase;
        this.versionCode = builder.versionCode;
        return this;
    }

    /**
     * Each call builds a fresh DatabaseFactory and drops the previous one along with the database
     * name it remembered. resetDatabaseIfCrash therefore returns false until resetDatabase is
     * called again. Settings copied by build are left as they are.
     */
    public DatabaseFactoryProxy init() {
        this.databaseFactory = new DatabaseFactory();
        return this;
    }


    public IUpdateDatabase getUpdateDatabase() {return iUpdateDatabase;}

    public Application getApplication() {return application;}

    public int getVersionCode() {return versionCode;}

    public                       ITableConfig getTableConfig() {return iTableConfig;}


    /**
     * Collects settings for build(). Unset references stay null and versionCode starts at 1.
     */
    public static                  class Builder {
        Application    application;
        ITableConfig iTableConfig;
        IUpdateDatabase iUpdateDatabase;
        int            versionCode = 1;

        /**
         * 设置数据库版本更新时的回调
         *
         * @param iUpdateDatabase
         * @return
         * @see IUpdateDatabase
         */
        public DatabaseFactoryProxy.Builder setUpdateDatabase(IUpdateDatabase iUpdateDatabase) {
            this.iUpdateDatabase = iUpdateDatabase;
            return this;
        }

        public DatabaseFactoryProxy.Builder addApplication(Application application) {
            this.application = application;
            return this;
        }

        public DatabaseFactoryProxy.Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public DatabaseFactoryProxy.Builder setTableConfig(ITableConfig iTableConfig) {
            this.iTableConfig = iTableConfig;
            return this;
        }

    }

    /**
     * When supplied, runs in place of dropping all tables during an upgrade; onCreate still runs
     * afterwards.
     */
    public interface IUpdateDatabase {
        /**
         * 在数据库更新版本时所要执行的代码
         *
         * @param database 数据库的对象
         * @param oldDb    需要更新的数据库的版本
         * @param newDb    目标版本
         */
        void onUpgrade(RapidORMSQLiteDatabaseDelegate database, int oldDb, int newDb);
    }

    /**
     * The returned map, keyed by entity class, is merged into the ORM's table mapping by
     * DatabaseFactory.registerTableConfigMapper.
     */
    public interface ITableConfig {
        HashMap<Class, TableConfig> addTableConfigMapper();
    }
}
