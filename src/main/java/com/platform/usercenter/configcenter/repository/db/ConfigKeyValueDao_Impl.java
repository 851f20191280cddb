/*
 * The constructor prepares an insert-or-replace adapter, an update-by-id adapter and a shared
 * delete-by-key statement, and each write runs in its own transaction. Every method first asserts
 * that it is not running inside a suspending transaction. selectByKey runs a one-off query and
 * maps only the first matching row to a ConfigKeyValuePo, or returns null when no row matches.
 */
package com.platform.usercenter.configcenter.repository.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigKeyValueDao_Impl implements ConfigKeyValueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigKeyValuePo> __insertionAdapterOfConfigKeyValuePo;

  private final EntityDeletionOrUpdateAdapter<ConfigKeyValuePo> __updateAdapterOfConfigKeyValuePo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public ConfigKeyValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigKeyValuePo = new EntityInsertionAdapter<ConfigKeyValuePo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the default of a new object, into NULL so SQLite assigns
        // the next row id. Example: new ConfigKeyValuePo("a", "b") gets a fresh id, while a
        // non-zero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `config_key_value_table` (`id`,`key`,`value`,`version`,`extra`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigKeyValuePo value) {
        // Bind indexes follow the column list in the query above.
        stmt.bindLong(1, value.id);
        bindString(stmt, 2, value.key);
        bindString(stmt, 3, value.value);
        stmt.bindLong(4, value.version);
        bindString(stmt, 5, value.extra);
      }
    };
    this.__updateAdapterOfConfigKeyValuePo = new EntityDeletionOrUpdateAdapter<ConfigKeyValuePo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The throw skips setTransactionSuccessful in
        // update, so the whole batch rolls back.
        return "UPDATE OR ABORT `config_key_value_table` SET `id` = ?,`key` = ?,`value` = ?,`version` = ?,`extra` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigKeyValuePo value) {
        stmt.bindLong(1, value.id);
        bindString(stmt, 2, value.key);
        bindString(stmt, 3, value.value);
        stmt.bindLong(4, value.version);
        bindString(stmt, 5, value.extra);
        // The sixth parameter is the WHERE id, so rows match on their current id, and an object
        // with id 0 updates no row.
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with that key. A null key binds NULL, and NULL == NULL is not true in
        // SQL, so nothing is deleted.
        return "delete from config_key_value_table where config_key_value_table.`key` == ?";
      }
    };
  }

  // Null-safe binding: a null field is stored as SQL NULL instead of failing in bindString.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final ConfigKeyValuePo configKeyValuePo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigKeyValuePo.insert(configKeyValuePo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ConfigKeyValuePo... configKeyValuePo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object is updated in turn inside one transaction, so either all updates are kept or
      // none are.
      __updateAdapterOfConfigKeyValuePo.handleMultiple(configKeyValuePo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared, so it is released in finally, after endTransaction, and returns for
    // reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    bindString(_stmt, 1, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public ConfigKeyValuePo selectByKey(final String key) {
    final String _sql = "select * from config_key_value_table where config_key_value_table.`key` == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As with the delete, a null key binds NULL and matches no row, so the method returns null.
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ConfigKeyValuePo _result;
      // Only the first row is read, and with no ORDER BY, SQLite decides which row comes first
      // when several share a key.
      if (_cursor.moveToFirst()) {
        _result = new ConfigKeyValuePo();
        // getColumnIndexOrThrow throws if the table lacks a column, rather than reading a wrong
        // index.
        _result.id = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        _result.key = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "key"));
        _result.value = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "value"));
        _result.version = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "version"));
        _result.extra = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra"));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the query object goes back for
      // reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
