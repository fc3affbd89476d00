/*
 * Sets up the data-access layer at startup. A single shared instance holds the
 * ApplicationConfiguration, and initialize builds the RapidORM database and the XHttpManager
 * request pipeline from it. setApplicationConfiguration must be called before initialize or
 * getApplication, because both read the configuration without a null check. initialize registers
 * the User table mapping and an upgrade hook that adds User columns when moving from schema
 * version 1 to 2. It then registers the request and response interceptors and the retry
 * interceptor on the HTTP manager.
 */
package com.lab.education.dal.application;

import android.app.Application;

import com.lab.education.dal.application.network.request.LogInterceptor;
import com.lab.education.dal.application.network.request.RequestExtraParamsInterceptor;
import com.lab.education.dal.application.network.request.RequestHeaderInterceptor;
import com.lab.education.dal.application.network.request.RequestSignAndEncryptInterceptor;
import com.lab.education.dal.application.network.response.OriginResponseInterceptor;
import com.lab.education.dal.application.network.response.RequestRetryResponseInterceptor;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.db.pojo.User_RORM;
import com.lab.education.support.application.ApplicationConfiguration;
import com.zenderex.db_impl.factory.DatabaseFactoryProxy;
import com.wangjie.rapidorm.constants.RapidORMConfig;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjiegulu.dal.request.XHttpManager;
import com.wangjiegulu.dal.request.gson.DefaultGsonResponseConverter;

import java.util.HashMap;

public class DalApplication {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static DalApplication dalApplication = new DalApplication();

    public static DalApplication getInstance() {
        return dalApplication;
    }

    /**
     * Stays null until setApplicationConfiguration is called.
     */
    private ApplicationConfiguration applicationConfiguration;

    public Application getApplication() {
        return applicationConfiguration.getApplication();
    }

    /**
     * Returns this so the call can be chained straight into initialize.
     */
    public DalApplication setApplicationConfiguration(ApplicationConfiguration applicationConfiguration) {
        this.applicationConfiguration = applicationConfiguration;
        return this;
    }

    public void initialize() {
        // This one flag, read once, turns on ORM debug mode and the request-log and response-log
        // output of the interceptors below.
        final boolean isDebug = applicationConfiguration.isBuildConfigDebug();

        RapidORMConfig.DEBUG = isDebug;

        // The builder is handed to build first; the init call that follows relies on it.
        DatabaseFactoryProxy.getInstance()
                .build(new DatabaseFactoryProxy.Builder()
                        .addApplication(applicationConfiguration.getApplication())
                        .setVersionCode(2)
                        .setTableConfig(new DatabaseFactoryProxy.ITableConfig() {
                            @Override
                            public HashMap<Class, TableConfig> addTableConfigMapper() {
                                HashMap<Class, TableConfig> tableMapper = new HashMap<>();
                                // User is the only mapped entity; User_RORM supplies its table
                                // configuration.
                                tableMapper.put(User.class, new User_RORM());
                                return tableMapper;
                            }
                        })
                        .setUpdateDatabase(new DatabaseFactoryProxy.IUpdateDatabase() {
                            // initializeDatabase runs on every upgrade, before any
                            // version-specific step, so the tables exist before columns are
                            // altered.
                            @Override
                            public void onUpgrade(RapidORMSQLiteDatabaseDelegate database, int oldVersion, int newVersion) {
                                /**
                                 * 初始化所有表
                                 */
                                DatabaseProcessor.getInstance().initializeDatabase(database);

                                // Only the exact step from version 1 to 2 adds the new columns;
                                // any other version pair gets just the table initialisation above.
                                if(newVersion == 2 && oldVersion == 1) {
                                    // All eight ALTER statements share one try, so the first one
                                    // that throws skips the rest, and the error is only printed.
                                    try {
                                        /*增加字段的时候 使用这个处理，建议使用以下这种写法，不要修改表列名*/
                                        database.execSQL("alter table User add column trainpoint String");
                                        database.execSQL("alter table User add column usercourse String");
                                        database.execSQL("alter table User add column usertrain String");
                                        database.execSQL("alter table User add column curexper String");
                                        database.execSQL("alter table User add column maxexper String");
                                        database.execSQL("alter table User add column signnum String");
                                        database.execSQL("alter table User add column levelname String");
                                        database.execSQL("alter table User add column levelicon String");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
        );
        // Must follow build, which supplies the version, table mapping and upgrade hook.
        DatabaseFactoryProxy.getInstance().init();

        // Request interceptors are registered in this order: headers, extra parameters, signing,
        // logging. Failed requests go through RequestRetryResponseInterceptor.
        XHttpManager.getInstance()
                .setResponseConverter(DefaultGsonResponseConverter.create())
                .setDebug(isDebug)
                .addRequestInterceptor(new RequestHeaderInterceptor())
                .addRequestInterceptor(new RequestExtraParamsInterceptor(isDebug))
                .addRequestInterceptor(new RequestSignAndEncryptInterceptor())
                .addRequestInterceptor(new LogInterceptor(isDebug))
                .addResponseInterceptor(new OriginResponseInterceptor(isDebug))
                .setResponseRetryInterceptor(new RequestRetryResponseInterceptor())
        ;
    }

}
