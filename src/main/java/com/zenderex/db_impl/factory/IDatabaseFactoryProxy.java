package com.zenderex.db_impl.factory;

import android.support.annotation.NonNull;

/**
 * Both reset methods return whether a reset actually ran, not whether the database is healthy.
 */
public interface IDatabaseFactoryProxy {
  /**
   * 重设数据库
   *
   * @param databaseName 数据库名称
   * @return
   */
  boolean resetDatabase(@NonNull String databaseName);

  /**
   * 若数据库中出现了错误，将直接重置内部的数据库对象
   *
   * @return 返回是否成功重置，返回false的情况下，基本不可能是因为数据库有问题，而是因为内部可能没有执行业务代码
   * @see DatabaseFactoryProxy#getInstance()
   * @see DatabaseFactoryProxy#resetDatabase(String)
   */
  boolean resetDatabaseIfCrash();
}
