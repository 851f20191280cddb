/*
 * Implements HomeServiceDao on a RoomDatabase, mapping HomeServiceDbEntity to the content column
 * of home_service. Writes go through an insertion adapter or a shared DELETE statement, each
 * wrapped in its own transaction. Reads run the select, take only the first cursor row and return
 * null for an empty table. The synchronous read releases its query at once. The LiveData read
 * keeps its query for repeated runs and releases it only when its callable is finalized.
 */
package com.platform.usercenter.vip.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeServiceDao_Impl implements HomeServiceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeServiceDbEntity> __insertionAdapterOfHomeServiceDbEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter writes INSERT OR REPLACE, so a row that conflicts with an existing one replaces
    // it instead of raising a constraint error.
    this.__insertionAdapterOfHomeServiceDbEntity = new EntityInsertionAdapter<HomeServiceDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `home_service` (`content`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeServiceDbEntity value) {
        // A null content is bound as SQL NULL because bindString does not accept null.
        if (value.getContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContent());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_service";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(HomeServiceDbEntity config) {
    // Fails fast if called inside a coroutine-based transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert binds and executes the statement; if it throws, setTransactionSuccessful is skipped
      // and endTransaction rolls the write back.
      __insertionAdapterOfHomeServiceDbEntity.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so the next
    // deleteAll can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public HomeServiceDbEntity loadHomeServices() {
    final String _sql = "select * from home_service";
    // Zero is the bind-argument count, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as returned instead of copying it, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves the column by name and throws if content is missing, so a schema mismatch fails
      // before any row is read.
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final HomeServiceDbEntity _result;
      // An empty table makes moveToFirst false and the result null. With several rows, only the
      // first is mapped.
      if (_cursor.moveToFirst()) {
        _result = new HomeServiceDbEntity();
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including a thrown
      // mapping error.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<HomeServiceDbEntity> loadHomeServicesV2() {
    final String _sql = "select * from home_service";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns call whenever the invalidation tracker sees home_service change; false
    // runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"home_service"}, false, new Callable<HomeServiceDbEntity>() {
      @Override
      public HomeServiceDbEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final HomeServiceDbEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new HomeServiceDbEntity();
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed, because the same statement serves every rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is garbage collected, since the
        // LiveData may query again until then.
        _statement.release();
      }
    });
  }
}
