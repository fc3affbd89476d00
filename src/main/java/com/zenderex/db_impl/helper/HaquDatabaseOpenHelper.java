/*
 * Opens SQLite databases for the ORM with the version code from DatabaseFactoryProxy and hands
 * each one to DatabaseProcessor wrapped in a delegate. On first creation it creates all tables. On
 * a version increase it runs the proxy's upgrade callback, or drops all tables when none is set,
 * and then runs creation again.
 */
package com.zenderex.db_impl.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenderex.db_impl.factory.DatabaseFactoryProxy;
import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

public class HaquDatabaseOpenHelper extends SQLiteOpenHelper {

  private RapidORMSQLiteDatabaseDelegate dbDelegate;

  public HaquDatabaseOpenHelper(Context context, String name) {
    // The version is read from the proxy each time a helper is built. A stored version 1 with
    // versionCode 2, for example, makes SQLiteOpenHelper call onUpgrade(db, 1, 2).
    this(context, name, DatabaseFactoryProxy.getInstance().getVersionCode());
  }

  public HaquDatabaseOpenHelper(Context context, String name, int version) {
    this(context, name, null, version);
  }

  public HaquDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  @TargetApi(11) public HaquDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
      DatabaseErrorHandler errorHandler) {
    super(context, name, factory, version, errorHandler);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    dbDelegate = new RapidORMDefaultSQLiteDatabaseDelegate(db);
    DatabaseProcessor.getInstance().initializeDatabase(dbDelegate);
    DatabaseProcessor.getInstance().createAllTable(dbDelegate, true);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    dbDelegate = new RapidORMDefaultSQLiteDatabaseDelegate(db);
    DatabaseProcessor instance = DatabaseProcessor.getInstance();
    instance.initializeDatabase(dbDelegate);
    // Without a callback the upgrade loses every stored row, since each table is dropped before it
    // is recreated.
    if (DatabaseFactoryProxy.getInstance().getUpdateDatabase() == null)
      instance.dropAllTable(dbDelegate);
    else
      DatabaseFactoryProxy.getInstance().getUpdateDatabase().onUpgrade(dbDelegate, oldVersion, newVersion);

    // Runs after either branch, so tables are created again through the processor. It builds a new
    // delegate that replaces the one made above.
    onCreate(db);

  }

}
