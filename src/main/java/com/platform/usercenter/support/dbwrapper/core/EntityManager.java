/*
 * Maps entity objects to SQLite rows by reflection: writes turn an entity's valid fields into
 * ContentValues and insert, replace, update or delete by the _nearmeid column, and reads turn each
 * cursor row back into a new entity instance. Write paths fetch the writable database from the
 * helper into mDatabase when it is null, and ensure the entity's table exists first, remembering
 * the outcome per table name in a static cache shared by all instances. Entity writes bracket
 * their work with the entity's prewrite and postwrite hooks and move its _status code, and each
 * mapped read calls postRead. Most failures are logged or swallowed and reported as false, null or
 * an unchanged status.
 */
package com.platform.usercenter.support.dbwrapper.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.dbwrapper.annotation.unique;
import com.platform.usercenter.support.dbwrapper.annotation.uniqueConstraints;
import com.platform.usercenter.support.dbwrapper.util.DBTableBuilder;
import com.platform.usercenter.support.dbwrapper.util.Transaction;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EntityManager {
    private static final String TAG = EntityManager.class.getSimpleName();
    private static EntityManager mInstance;
    /**
     * Table name to outcome of the last CREATE attempt; being static, it is shared by every
     * EntityManager built through getInstance and lasts for the process.
     */
    private static final Hashtable<String, Boolean> createTableCache = new Hashtable<>();
    /**
     * Writable database, fetched by the write paths when null and set back to null by close().
     */
    private NearmeDatabase mDatabase;
    private NearmeSqlLiteOpenHelper mSqLiteOpenHelper;
    private Transaction mTransaction;

    /**
     * Builds a new manager on every call and stores it in mInstance, so two calls return different
     * objects; only the static table cache carries over between them.
     */
    public static EntityManager getInstance(NearmeSqlLiteOpenHelper sqLiteOpenHelper) {
        mInstance = new EntityManager(sqLiteOpenHelper);
        return mInstance;
    }

    private EntityManager(NearmeSqlLiteOpenHelper sqLiteOpenHelper) {
        mSqLiteOpenHelper = sqLiteOpenHelper;
    }

    public void persist(NearmeEntity entity) {
        insertOrReplace(entity, false);
    }

    public void persistOrReplace(NearmeEntity entity) {
        insertOrReplace(entity, true);
    }

    /**
     * Runs the entity's CREATE statement unless recreate is false and the cache already records
     * success for this table. A cached false is not relied on, so the statement runs again.
     * Passing recreate true bypasses the cache, which is how the insert paths retry after a -1.
     * The outcome is cached whether it succeeded or not, and only success is added to the
     * database's table cache.
     */
    private boolean createTable(String tableName, NearmeEntity entity, boolean recreate) {
        boolean result = false;
        if (!recreate && createTableCache.containsKey(tableName)) {
            result = createTableCache.get(tableName);
        }
        if (!result) {
            String createTableSql = DBTableBuilder.createSQLStatement(entity);
            result = mDatabase.execSQL(createTableSql);
            createTableCache.put(tableName, result);
            if (result) {
                mDatabase.addToTableCache(tableName);
            }
        }
        return result;
    }

    /**
     * Only an entity whose _status is 1000 is written; any other status makes this do nothing
     * beyond opening the database. Exceptions from building values or writing are logged, and
     * postwrite still runs after prewrite.
     */
    private void insertOrReplace(NearmeEntity entity, boolean replace) {
        if (mDatabase == null) {
            mDatabase = mSqLiteOpenHelper.getWritableDb();
        }
        if (entity._status == 1000) {
            String tableName = entity.getTableName();
            createTable(tableName, entity, false);
            entity.prewrite();
            try {
                insertOrReplaceInner(entity, replace, tableName);
            } catch (Exception e) {
                McLogUtil.e(TAG, "insertOrReplace failed.exception occured : " + e.getMessage());
            }
            entity.postwrite();
        }
    }

    /**
     * Tries the insert or replace once; on -1 the table is created again bypassing the cache and
     * the same values are retried once. On success the returned row id becomes _nearmeid and
     * _status becomes 1001; if the retry also gives -1, or recreating fails, the entity keeps its
     * id and status.
     */
    private void insertOrReplaceInner(NearmeEntity entity, boolean replace, String tableName)
            throws IllegalAccessException {
        ContentValues contentValues = createContentValue(entity);
        long ret = -1;
        if (replace) {
            ret = mDatabase.replace(tableName, null, contentValues);
        } else {
            ret = mDatabase.insert(tableName, null, contentValues);
        }
        if (ret == -1) {
            boolean flag = createTable(tableName, entity, true);
            if (flag) {
                if (replace) {
                    ret = mDatabase.replace(tableName, null, contentValues);
                } else {
                    ret = mDatabase.insert(tableName, null, contentValues);
                }
            }
        }
        if (ret != -1) {
            entity._nearmeid = ret;
            entity._status = 1001;
        }
    }

    /**
     * Setting mDatabase to null makes the next write path reopen it through the helper.
     */
    public void close() {
        if (mDatabase != null) {
            mDatabase.close();
        }
        mDatabase = null;
    }

    /**
     * Reads each valid field of the entity's table class by reflection and puts it under the
     * field's name. Only Integer, Long, String, byte[], Short, Boolean, Double, Float and Byte
     * values are copied; a null value or any other type, such as a nested entity, is skipped, so
     * that column is left out of the insert or update instead of being set to NULL.
     */
    protected ContentValues createContentValue(NearmeEntity entity)
            throws IllegalArgumentException, IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : DBTableBuilder.getValidField(entity.getClassForTable())) {
            String name = f.getName();
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            Object v = f.get(entity);
            if (v instanceof Integer) {
                values.put(name, (Integer) v);
            } else if (v instanceof Long) {
                values.put(name, (Long) v);
            } else if (v instanceof String) {
                values.put(name, (String) v);
            } else if (v instanceof byte[]) {
                values.put(name, (byte[]) v);
            } else if (v instanceof Short) {
                values.put(name, (Short) v);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v);
            } else if (v instanceof Double) {
                values.put(name, (Double) v);
            } else if (v instanceof Float) {
                values.put(name, (Float) v);
            } else if (v instanceof Byte) {
                values.put(name, (Byte) v);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v);
            }
        }
        return values;
    }

    /**
     * Creates an instance only to learn the table name; any failure there gives null. Since the
     * table name is then non-null, a row with a readable _nearmeid gets _status 1001.
     */
    public NearmeEntity cursor2Entity(Class<? extends NearmeEntity> clazz, Cursor cursor) {
        try {
            NearmeEntity entity = clazz.newInstance();
            String tableName = entity.getTableName();
            return cursor2Entity(clazz, tableName, cursor);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps the cursor's current row; a cursor still before its first row is moved to the first
     * row. The entity's own entityByCursor is tried first and the reflective mapper runs only when
     * it returns false.
     */
    public NearmeEntity cursor2Entity(Class<? extends NearmeEntity> clazz, String tableName,
            Cursor cursor) {
        NearmeEntity entity = null;
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        // Stays -1 when the row has no _nearmeid column or reading it throws.
        long nearmeid = -1;
        try {
            if (cursor.getColumnIndex("_nearmeid") >= 0) {
                nearmeid = cursor.getLong(cursor.getColumnIndex("_nearmeid"));
            }
        } catch (Exception e1) {
            nearmeid = -1;
        }
        entity = null;
        try {
            entity = clazz.newInstance();
            if (entity != null) {
                entity._nearmeid = nearmeid;
                boolean flag = entity.entityByCursor(cursor);
                if (!flag) {
                    cursor2EntityInner(cursor, entity);
                }
                // A row without an id, or one mapped with no table name as rawQuery does, gets
                // 1002; otherwise 1001, the only status remove() acts on.
                if (nearmeid == -1 || tableName == null) {
                    entity._status = 1002;
                } else {
                    entity._status = 1001;
                }
                entity.postRead();
            }
        } catch (Exception e) {
            // Any failure in instantiation, mapping or postRead discards the entity, so the caller
            // gets null.
            entity = null;
        }

        return entity;
    }

    /**
     * Fills each valid field from the column of the same name in the current row; fields with no
     * matching column keep their defaults. A field of an entity type is filled by mapping the same
     * row into a new instance of that type, marked 1002, and the loop then still looks for a
     * column named after the field.
     */
    @SuppressWarnings("unchecked")
    private void cursor2EntityInner(Cursor cursor, NearmeEntity t)
            throws IllegalAccessException {
        for (Field field : DBTableBuilder.getValidField(t)) {
            Class<?> fieldType = field.getType();
            if (NearmeEntity.class.isAssignableFrom(fieldType)) {
                // nested entity fields are read from the same cursor row
                NearmeEntity one2OneEntity = cursor2Entity((Class<NearmeEntity>) fieldType, cursor);
                if (one2OneEntity != null) {
                    one2OneEntity._status = 1002;
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    field.set(t, one2OneEntity);
                }
            }
            int col = cursor.getColumnIndex(field.getName());
            if (col == -1) {
                continue;
            }
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            if (fieldType == long.class || fieldType == Long.class) {
                field.set(t, cursor.getLong(col));
            } else if (fieldType == int.class || fieldType == Integer.class) {
                field.set(t, cursor.getInt(col));
            } else if (fieldType == String.class) {
                field.set(t, cursor.getString(col));
            } else if (fieldType == byte.class || fieldType == Byte.class) {
                // The value is read as a short and narrowed, so a stored 300 becomes 44.
                field.set(t, (byte) cursor.getShort(col));
            } else if (fieldType == byte[].class || fieldType == Byte[].class) {
                field.set(t, cursor.getBlob(col));
            } else if (fieldType == short.class || fieldType == Short.class) {
                field.set(t, cursor.getShort(col));
            } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                // Any non-zero integer reads as true: 1 and 2 both give true, only 0 gives false.
                int value = cursor.getInt(col);
                field.set(t, value == 0 ? false : true);
            } else if (fieldType == float.class || fieldType == Float.class) {
                field.set(t, cursor.getFloat(col));
            } else if (fieldType == double.class || fieldType == Double.class) {
                field.set(t, cursor.getDouble(col));
            }
        }
    }

    /**
     * Returns null, not an empty list, when the cursor is null, has no rows or no row maps, so the
     * find methods can treat a non-null list as holding at least one entity. The list is sized
     * from getCount when the first entity is added. An exception stops the loop and the entities
     * gathered so far are returned. The cursor is left open for the caller to close.
     */
    private List<NearmeEntity> cursor2List(Class<? extends NearmeEntity> clazz, String tableName,
            Cursor cursor) {
        List<NearmeEntity> list = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getCount();
                do {
                    NearmeEntity entity = cursor2Entity(clazz, tableName, cursor);
                    if (entity != null) {
                        if (list == null) {
                            list = new ArrayList<NearmeEntity>(count);
                        }
                        list.add(entity);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }

        return list;
    }

    /**
     * Runs on the helper's readable database rather than mDatabase and logs the elapsed
     * milliseconds; any exception gives false.
     */
    public boolean execSQL(String sql) {
        long start = System.currentTimeMillis();
        try {
            mSqLiteOpenHelper.getReadableDb().execSQL(sql);
            long end = System.currentTimeMillis();
            McLogUtil.i(TAG, "execSQL-operation cost time : " + (end - start) + " , the sql is " + sql);
            return true;
        } catch (Exception e) {
            McLogUtil.e(TAG, "execSQL failed.exception occured : " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns null without querying when tabbleIsExist says no, or when the query throws; a
     * returned cursor must be closed by the caller. selectionArgs are bound by rawQuery, not
     * placed into the built string.
     */
    public Cursor query(boolean distinct, String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor c = null;
        try {
            if (tabbleIsExist(table)) {
                c = mSqLiteOpenHelper.getReadableDb().rawQuery(SQLiteQueryBuilder.buildQueryString(distinct, table,
                        columns, selection, groupBy, having, orderBy, limit), selectionArgs);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, "query failed.exception occured : " + e.getMessage());
        }
        return c;
    }

    /**
     * Maps with a null table name, so every entity gets _status 1002 and remove() will not delete
     * it. The cursor is closed here after mapping.
     */
    public List<NearmeEntity> rawQuery(Class<? extends NearmeEntity> clazz, String sql, String[] selectionArgs) {
        List<NearmeEntity> list = null;
        Cursor cursor = null;
        try {
            cursor = mSqLiteOpenHelper.getReadableDb().rawQuery(sql, selectionArgs);
            if (cursor != null) {
                list = cursor2List(clazz, null, cursor);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, "rawQuery failed.exception occured : " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The cursor is closed once all rows are mapped, so the returned entities no longer depend on
     * it.
     */
    public List<NearmeEntity> query(Class<? extends NearmeEntity> clazz, String tableName, boolean distinct,
            String selection, String[] selectionArgs, String groupBy, String having, String orderBy,
            String limit) {
        List<NearmeEntity> list = null;
        Cursor cursor = null;
        try {
            cursor = query(distinct, tableName, null, selection, selectionArgs, groupBy, having, orderBy, limit);
            if (cursor != null) {
                list = cursor2List(clazz, tableName, cursor);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, "query failed.exception occured : " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<NearmeEntity> query(Class<? extends NearmeEntity> clazz) {
        return query(clazz, false, null, null, null, null, null, null);
    }

    /**
     * The class is instantiated only to get its table name; a class that cannot be instantiated
     * gives null.
     */
    public List<NearmeEntity> query(Class<? extends NearmeEntity> clazz, boolean distinct, String selection,
            String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        NearmeEntity entity = null;
        try {
            entity = clazz.newInstance();
            return query(clazz, entity.getTableName(), distinct, selection, selectionArgs, groupBy, having, orderBy,
                    limit);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Updates the row whose _nearmeid matches, only for status 1001 or 1002; prewrite and
     * postwrite run whatever the status. Because createContentValue leaves out null fields, a
     * field set to null keeps its old column value. Returns true only when at least one row
     * changed.
     */
    public boolean update(NearmeEntity entity) {
        if (mDatabase == null) {
            mDatabase = mSqLiteOpenHelper.getWritableDb();
        }
        entity.prewrite();
        boolean updated = false;
        try {
            if (entity._status == 1001 || entity._status == 1002) {
                ContentValues values = createContentValue(entity);
                int affects = mDatabase.update(entity.getTableName(), values, "_nearmeid=?",
                        new String[] { String.valueOf(entity._nearmeid) });
                updated = affects > 0;
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        entity.postwrite();
        return updated;
    }

    /**
     * Always refreshes mDatabase from the helper. Zero affected rows still counts as success; only
     * an exception gives false.
     */
    public boolean update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            mDatabase = mSqLiteOpenHelper.getWritableDb();
            return mDatabase.update(table, values, whereClause, whereArgs) >= 0;
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return false;
    }

    public boolean update(String sql) {
        return update(sql, null);
    }

    /**
     * bindArgs may be null, as the one-argument overload passes; true means only that execSQL did
     * not throw.
     */
    public boolean update(String sql, Object[] bindArgs) {
        try {
            mDatabase = mSqLiteOpenHelper.getWritableDb();
            mDatabase.execSQL(sql, bindArgs);
            return true;
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return false;
    }

    /**
     * Deletes by _nearmeid only when _status is 1001, then marks the entity 1003 even if no row
     * matched; the return value tells whether a row was actually deleted.
     */
    public boolean remove(NearmeEntity entity) {
        if (entity == null) {
            return false;
        }
        if (mDatabase == null) {
            mDatabase = mSqLiteOpenHelper.getWritableDb();
        }
        entity.prewrite();
        boolean deleteSuccess = false;
        if (entity._status == 1001) {
            String table = entity.getTableName();
            int row = mDatabase.delete(table, "_nearmeid=?",
                    new String[] { String.valueOf(entity._nearmeid) });
            deleteSuccess = row > 0;
            entity._status = 1003;
        }
        entity.postwrite();
        return deleteSuccess;
    }

    /**
     * A non-null list from cursor2List holds at least one entity, so get(0) returns the first
     * match.
     */
    public NearmeEntity find(Class<? extends NearmeEntity> clazz, long id) {
        List<NearmeEntity> list = query(clazz, false, "_nearmeid=?",
                new String[] { String.valueOf(id) }, null, null, null,
                null);
        if (list != null) {
            return list.get(0);
        }
        return null;
    }

    public NearmeEntity find(Class<? extends NearmeEntity> clazz, String sqlWhere,
            String[] selectionArgs) {
        // distinct with limit 1 asks for a single row.
        List<NearmeEntity> list = query(clazz, true, sqlWhere, selectionArgs, null, null, null, "1");
        if (list != null) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Builds the WHERE clause from the class's uniqueConstraints column names, matched by position
     * to args: columnNames "a,b" gives "a=? and b=?". Names are split on commas without trimming
     * spaces. A class without the annotation throws instead of returning null.
     */
    public NearmeEntity find(Class<? extends NearmeEntity> clazz, String... args) {
        if (!clazz.isAnnotationPresent(uniqueConstraints.class)) {
            throw new IllegalStateException("No uniqueConstraints annotation in the Entity " + clazz.getSimpleName());
        }
        uniqueConstraints constraints = clazz.getAnnotation(uniqueConstraints.class);
        String[] columnArray = constraints.columnNames().split(",");
        StringBuffer sw = new StringBuffer();
        for (int i = 0; i < columnArray.length; i++) {
            sw.append(columnArray[i]);
            if (i == columnArray.length - 1) {
                sw.append("=?");
            } else {
                sw.append("=? and ");
            }
        }
        List<NearmeEntity> list = query(clazz, false, sw.toString(), args, null, null,
                null, null);
        if (list != null) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Uses only the first valid field carrying unique; if that query finds nothing the loop stops
     * instead of trying later unique fields, and a class with no such field gives null.
     */
    public NearmeEntity findEntity(Class<? extends NearmeEntity> clazz, String value) {
        for (Field field : DBTableBuilder.getValidField(clazz)) {
            if (field.isAnnotationPresent(unique.class)) {
                String sw = field.getName() + "=?";
                List<NearmeEntity> list = query(clazz, false, sw, new String[] { value }, null, null, null,
                        null);
                if (list != null) {
                    return list.get(0);
                }
                break;
            }
        }
        return null;
    }

    /**
     * Empties the table and inserts this entity as its only row, with the same recreate-and-retry
     * on -1 as the insert path. Unlike persist, it does not check _status before writing.
     */
    public void keepOnlyOne(NearmeEntity entity) {
        if (mDatabase == null) {
            mDatabase = mSqLiteOpenHelper.getWritableDb();
        }
        String tableName = entity.getTableName();
        createTable(tableName, entity, false);
        entity.prewrite();
        try {
            ContentValues contentValues = createContentValue(entity);
            mDatabase.execSQL("delete from " + tableName);
            long ret = mDatabase.insert(tableName, null, contentValues);
            if (ret == -1) {
                boolean flag = createTable(tableName, entity, true);
                if (flag) {
                    ret = mDatabase.insert(tableName, null, contentValues);
                }
            }
            if (ret != -1) {
                entity._nearmeid = ret;
                entity._status = 1001;
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, "keepOnlyOne failed.exception occured : " + e.getMessage());
        }
        entity.postwrite();
    }

    /**
     * Created on first call and reused for later calls on this manager.
     */
    public Transaction getTransaction() {
        if (mTransaction == null) {
            mTransaction = new Transaction(mSqLiteOpenHelper);
        }
        return mTransaction;
    }

    /**
     * A null name gives false and sqlite_master, in any letter case, gives true without a lookup;
     * other names are checked with containsTable on the readable database.
     */
    public boolean tabbleIsExist(String tableName) {
        if (tableName == null) {
            return false;
        }
        if ("Sqlite_master".equalsIgnoreCase(tableName)) {
            return true;
        }
        return mSqLiteOpenHelper.getReadableDb().containsTable(tableName);
    }
}
