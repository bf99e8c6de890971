/*
 * Opens and wraps one xUtils DbManager over a database file kept in the app cache directory, which
 * is seeded from a bundled asset the first time. getInstance builds the object: the constructor
 * copies the asset if the file is missing, configures the directory, name and open listener, and
 * then opens the database. The manager sits in a static field shared by every instance method and
 * by the static findById, so getInstance has to run before any of them. Each wrapper catches any
 * exception, prints and logs it, and then returns null, false or nothing.
 */
package com.gardarel.mobilelib.util.ui;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.List;

import org.xutils.x;

import unnamed.AssetCopier;
import org.xutils.common.util.KeyValue;
import org.xutils.DbManager;
import unnamed.LogUtils;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import unnamed.WriteAheadLogConfigurer;

/**
 * 数据库操作
 */
public class DbCusUtils {
    /**
     * Kept together with dbManager: getInstance builds a new object when either of them is null.
     */
    public static DbCusUtils instance;
    /**
     * Stays null if the constructor failed. Each later call then throws NullPointerException
     * inside its own try, which is caught and logged, so reads return null and writes do nothing.
     */
    public static DbManager dbManager;
    public static final String DB_NAME = "FCloud-Module.db";
    public int dbVersion;

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public DbCusUtils(Context context) {
        try {
            // The copy target and setDbDir use this same directory, so the file copied here is the
            // one the manager opens.
            String dbPath = context.getCacheDir().getAbsolutePath();
            LogUtils.logNotice("dbPath----- ------------------------------->" + dbPath);
            File file = new File(dbPath + File.separator + DB_NAME);
            // The asset is copied only when the file is absent, so an existing database and its
            // data are never overwritten. The copy result is only logged, and opening goes on even
            // if the copy returned false.
            if (!file.exists()) {
                boolean isCppy = AssetCopier.copyFile(context, "FCloud.db", dbPath + File.separator + DB_NAME);
                LogUtils.logNotice("isCppy---  ------------------------------->" + isCppy);
            }
            DbManager.DaoConfig builder = new DbManager.DaoConfig();
            builder.setDbDir(new File(dbPath));
            builder.setDbName(DB_NAME);
            // The open listener is given this instance, which is still being constructed.
            builder.setDbOpenListener(new WriteAheadLogConfigurer(this));
            dbManager = x.getDb(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The context is only used by the call that creates the instance. Once the database is open,
     * later calls return the same object and ignore their argument.
     */
    public static DbCusUtils getInstance(Context context) {
        // A null dbManager means an earlier construction failed. In that case the call tries again
        // with this call's context instead of returning the broken instance.
        if (instance == null || dbManager == null) {
            instance = new DbCusUtils(context);
        }
        return instance;
    }

    /**
     * Passes the entity through to the manager's saveOrUpdate. A failure is logged at info level,
     * not at error level.
     */
    public void saveOrUpdate(Object entity) {
        try {
            dbManager.saveOrUpdate(entity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logInfo("数据操作失败saveOrUpdate(Object entity)");
        }
    }

    public void saveOrUpdateAll(List<?> entities) {
        try {
            dbManager.saveOrUpdate(entities);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logInfo("数据操作失败saveOrUpdateAll(List<?> entities)");
        }
    }

    public void dropTable(Class<?> entityType) {
        try {
            dbManager.dropTable(entityType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败replace(Object entity)");
        }
    }

    //类似saveOrUpdate方法，根据主键插入或替换
    public void replace(Object entity) {
        try {
            dbManager.replace(entity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败replace(Object entity)");
        }
    }

    /**
     * Returns null when the query fails. A cursor that is returned belongs to the caller, who must
     * close it.
     */
    public Cursor execQuery(String sql) {
        Cursor cursor = null;
        try {
            cursor = dbManager.execQuery(sql);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败execQuery(String sql)");
        }
        return cursor;
    }

    //类似saveOrUpdate方法，根据主键插入或替换
    public void replaceAll(List<?> entities) {
        try {
            dbManager.replace(entities);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败replaceAll(List<?> entities)");
        }
    }

    //新建表，然后根据实体class，新增一条数据
    public void save(Object entity) {
        try {
            dbManager.save(entity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败save(Object entity)");
        }
    }

    //根据实体类、通过实体对象，新建表，然后新增一批数据
    public void saveAll(List<?> entities) {
        try {
            dbManager.save(entities);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败saveAll(List<?> entities)");
        }
    }

    //新建表，然后根据实体class，新增一条数据
    public boolean saveBindingId(Object entity) {
        // Returns false both when the manager reports false and when the call throws.
        boolean isSave = false;
        try {
            isSave = dbManager.saveBindingId(entity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败saveBindingId(Object entity)");
        }
        return isSave;
    }

    //根据实体类、通过实体对象，新建表，然后新增一批数据
    public void saveBindingIdAll(List<?> entities) {
        try {
            dbManager.saveBindingId(entities);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败saveBindingIdAll(List<?> entities)");
        }
    }

    //根据实体类及主键，删除数据
    public void deleteById(Class<?> entityType, Object idValue) {
        try {
            dbManager.deleteById(entityType, idValue);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败deleteById(Class<?> entityType, Object idValue)");
        }
    }

    //根据实体对象，删除数据
    public void delete(Object entity) {
        try {
            dbManager.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败delete(Object entity)");
        }
    }

    //根据实体类，删除数据
    public void delete(Class<?> entityType, WhereBuilder whereBuilder) {
        try {
            dbManager.delete(entityType, whereBuilder);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败delete(Class<?> entityType, WhereBuilder whereBuilder)");
        }
    }

    //根据实体对象，删除数据
    public void deleteAll(List<?> entities) {
        try {
            dbManager.delete(entities);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败deleteAll(List<?> entities)");
        }
    }

    //根据实体类，删除所有数据
    public void deleteAllOfType(Class<?> entityType) {
        // Passes only the class, so every row of that entity's table is removed.
        try {
            dbManager.delete(entityType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败deleteAll(Class<?> entityType)");
        }
    }

    //根据实体对象，更新指定列
    public void update(Object entity, String... updateColumnNames) {
        try {
            dbManager.update(entity, updateColumnNames);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败update(Object entity, String... updateColumnNames)");
        }
    }

    //根据表名和条件更新数据表
    public void update(Class<?> entityType, WhereBuilder whereBuilder, KeyValue... columnValues) {
        try {
            dbManager.update(entityType, whereBuilder, columnValues);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames)");
        }
    }

    //根据一批实体对象，更新指定列
    public void updateAll(List<?> entities, String... updateColumnNames) {
        try {
            dbManager.update(entities, updateColumnNames);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败updateAll(List<?> entities, String... updateColumnNames)");
        }
    }


    //根据表名和条件更新数据表
    public void updateAll(Class<?> entityType, WhereBuilder whereBuilder, KeyValue... columnValues) {
        try {
            dbManager.update(entityType, whereBuilder, columnValues);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败updateAll(List<?> entities, WhereBuilder whereBuilder, String... updateColumnNames)");
        }
    }

    //利用实体类对象和将要查询的对象的id,查找某一实体的某一条数据
    public static <T> T findById(Class<T> entityType, Object idValue) {
        T t = null;
        try {
            t = dbManager.findById(entityType, idValue);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败findById(Class<T> entityType, Object idValue)");
        }
        return t;
    }

    //通过实体对象，查找第一条数据。
    public <T> T findFirst(Class<T> entityType) {
        T t = null;
        try {
            t = dbManager.findFirst(entityType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败findFirst(Class<T> entityType)");
        }
        return t;
    }

    //条件查询数据
    public <T> Selector<T> selector(Class<T> entityType) {
        Selector<T> selector = null;
        try {
            selector = dbManager.selector(entityType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败selector(Class<T> entityType)");
        }
        return selector;
    }

    //查找某一实体的全部数据.
    public <T> List<T> findAll(Class<T> entityType) {
        List<T> list = null;
        try {
            list = dbManager.findAll(entityType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败findAll(Class<T> entityType)");
        }
        return list;
    }


    //执行一段SQL语句.
    public void execNonQuery(String sql) {
        try {
            dbManager.execNonQuery(sql);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("数据操作失败execNonQuery");
        }
    }
}
