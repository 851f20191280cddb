package com.heytap.baselib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.heytap.baselib.database.annotation.DbEntity;
import com.heytap.baselib.database.annotation.DbFiled;
import com.heytap.baselib.database.annotation.Index;
import com.heytap.baselib.database.annotation.parse.result.DbColumnParseResult;
import com.heytap.baselib.database.param.QueryParam;
import com.heytap.baselib.database.utils.DowngradeCallback;
import com.heytap.baselib.database.utils.SqlHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small object database on SQLite: each table of the {@link DbConfig} is a class marked with
 * {@link DbEntity}, its columns are the fields marked with {@link DbFiled}, and every table has an
 * autoincrement "_id" that fills a field of that name when the class has one. A newer version adds
 * the tables and columns that are missing; an older one goes to {@link DowngradeCallback}.
 */
public class TapDatabase implements ITapDatabase {

    public final SupportSQLiteOpenHelper mDbHelper;
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();

    public TapDatabase(Context context, DbConfig config) {
        for (Class<?> clazz : config.getTables()) {
            tables.put(clazz, new Table(clazz));
        }
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(context)
                .name(config.getName())
                .callback(new SupportSQLiteOpenHelper.Callback(config.getVersion()) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        for (Table table : tables.values()) {
                            table.create(db);
                        }
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                        for (Table table : tables.values()) {
                            table.upgrade(db);
                        }
                    }

                    @Override
                    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                        new DowngradeCallback().onDowngrade(db, oldVersion, newVersion);
                    }
                })
                .build();
        mDbHelper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }

    private Table table(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getName() + " is no table of this database");
        }
        return table;
    }

    /** Runs the callback in one transaction, committed when it returns true. */
    public void doTransaction(IDbTransactionCallback callback) {
        SupportSQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            if (callback.onTransaction(this)) {
                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Long[] insert(List<?> entities, InsertType type) {
        Long[] ids = new Long[entities.size()];
        if (entities.isEmpty()) {
            return ids;
        }
        Table table = table(entities.get(0).getClass());
        int conflict = type == InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT
                ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE;
        SupportSQLiteDatabase db = mDbHelper.getWritableDatabase();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = db.insert(table.name, conflict, table.toValues(entities.get(i)));
        }
        return ids;
    }

    @Override
    public <T> List<T> query(QueryParam param, Class<T> clazz) {
        Table table = table(clazz);
        SupportSQLiteQueryBuilder builder = SupportSQLiteQueryBuilder.builder(table.name)
                .columns(param.getColumns())
                .selection(param.getSelection(), param.getSelectionArgs())
                .groupBy(param.getGroupBy())
                .having(param.getHaving())
                .orderBy(param.getOrderBy());
        if (param.isDistinct()) {
            builder.distinct();
        }
        if (!TextUtils.isEmpty(param.getLimit())) {
            builder.limit(param.getLimit());
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(builder.create())) {
            while (cursor.moveToNext()) {
                result.add(clazz.cast(table.fromCursor(cursor)));
            }
        }
        return result;
    }

    @Override
    public int delete(String where, Class<?> clazz) {
        return mDbHelper.getWritableDatabase().delete(table(clazz).name, where, null);
    }

    @Override
    public int update(ContentValues values, String where, Class<?> clazz) {
        return mDbHelper.getWritableDatabase()
                .update(table(clazz).name, SQLiteDatabase.CONFLICT_NONE, values, where, null);
    }

    @Override
    public int queryDataCount(Class<?> clazz, String where) {
        String sql = "SELECT COUNT(*) FROM " + table(clazz).name
                + (TextUtils.isEmpty(where) ? "" : " WHERE " + where);
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void close() {
        mDbHelper.close();
    }

    /** The mapping of one entity class: table name, "_id" field and the columns by field. */
    private static final class Table {
        final String name;
        final Class<?> clazz;
        final Map<String, DbColumnParseResult> columns = new LinkedHashMap<>();
        final Map<String, Field> fields = new LinkedHashMap<>();
        final Index[] indices;
        Field idField;

        Table(Class<?> clazz) {
            this.clazz = clazz;
            DbEntity entity = clazz.getAnnotation(DbEntity.class);
            name = entity == null || entity.tableName().isEmpty() ? clazz.getSimpleName() : entity.tableName();
            indices = entity == null ? new Index[0] : entity.indices();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    DbFiled column = field.getAnnotation(DbFiled.class);
                    if (column != null) {
                        String columnName = column.dbColumnName().isEmpty() ? field.getName() : column.dbColumnName();
                        if (!columns.containsKey(columnName)) {
                            columns.put(columnName, new DbColumnParseResult(columnName, field.getType(),
                                    column.isUnique(), column.addedVersion()));
                            fields.put(columnName, field);
                        }
                    } else if ("_id".equals(field.getName()) && idField == null) {
                        idField = field;
                    }
                }
            }
        }

        void create(SupportSQLiteDatabase db) {
            db.execSQL(SqlHelper.Companion.getCreateTableSql(name, columns));
            for (Index index : indices) {
                String indexName = index.name().isEmpty()
                        ? "index_" + name + "_" + TextUtils.join("_", index.value()) : index.name();
                db.execSQL(SqlHelper.Companion.getCreateIndicesSql(indexName, name, Arrays.asList(index.value())));
            }
        }

        void upgrade(SupportSQLiteDatabase db) {
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.query("PRAGMA table_info(" + name + ")")) {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex));
                }
            }
            if (existing.isEmpty()) {
                create(db);
                return;
            }
            for (DbColumnParseResult column : columns.values()) {
                if (!existing.contains(column.getColumnName())) {
                    db.execSQL(SqlHelper.Companion.getNewColumnSql(name, column));
                }
            }
        }

        ContentValues toValues(Object entity) {
            ContentValues values = new ContentValues();
            try {
                for (Map.Entry<String, Field> entry : fields.entrySet()) {
                    Object value = entry.getValue().get(entity);
                    String key = entry.getKey();
                    if (value == null) {
                        values.putNull(key);
                    } else if (value instanceof Boolean) {
                        values.put(key, (Boolean) value ? 1 : 0);
                    } else if (value instanceof Double || value instanceof Float) {
                        values.put(key, ((Number) value).doubleValue());
                    } else if (value instanceof Number) {
                        values.put(key, ((Number) value).longValue());
                    } else if (value instanceof byte[]) {
                        values.put(key, (byte[]) value);
                    } else if (value instanceof List) {
                        values.put(key, TextUtils.join(";", (List<?>) value));
                    } else {
                        values.put(key, value.toString());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }

        Object fromCursor(Cursor cursor) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object entity = constructor.newInstance();
                int idIndex = cursor.getColumnIndex("_id");
                if (idField != null && idIndex >= 0) {
                    setValue(idField, entity, cursor, idIndex);
                }
                for (Map.Entry<String, Field> entry : fields.entrySet()) {
                    int index = cursor.getColumnIndex(entry.getKey());
                    if (index >= 0) {
                        setValue(entry.getValue(), entity, cursor, index);
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't read a " + clazz.getName(), e);
            }
        }

        private static void setValue(Field field, Object entity, Cursor cursor, int index)
                throws IllegalAccessException {
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) == 1);
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else if (type == List.class) {
                field.set(entity, new ArrayList<>(Arrays.asList(cursor.getString(index).split(";"))));
            } else if (type == String.class) {
                field.set(entity, cursor.getString(index));
            }
        }
    }
}
