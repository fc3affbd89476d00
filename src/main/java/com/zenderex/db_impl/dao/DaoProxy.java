package com.zenderex.db_impl.dao;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.dao.BaseDaoImpl;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

/**
 * Forwards to a RapidORM DAO of the database DatabaseFactoryProxy has open now. The open database
 * changes when the user changes (DatabaseFactoryProxy#resetDatabase), so the DAO is made anew
 * whenever the database is no longer the one it was made for.
 */
public class DaoProxy<T> implements IDaoProxy<T> {
    private final Class<T> clazz;
    private RapidORMSQLiteDatabaseDelegate daoDatabase;
    private BaseDaoImpl<T> dao;

    public DaoProxy(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * The DAO bound to the database open now; subclasses use it for their queries.
     */
    protected synchronized BaseDaoImpl<T> getDao() {
        RapidORMSQLiteDatabaseDelegate database = DatabaseProcessor.getInstance().getDb();
        if (dao == null || database != daoDatabase) {
            dao = new BaseDaoImpl<>(clazz);
            daoDatabase = database;
        }
        return dao;
    }

    @Override
    public void insertOrUpdate(T t) throws Exception {
        getDao().insertOrUpdate(t);
    }
}
