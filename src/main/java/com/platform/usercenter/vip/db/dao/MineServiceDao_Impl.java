/*
 * Implements MineServiceDao on a RoomDatabase by storing a MineServicePo as the content string of
 * service_groups. Inserts use INSERT OR REPLACE through an insertion adapter, and deletes reuse
 * one shared DELETE statement. Both run inside a transaction that rolls back on failure. The query
 * maps only the first row and returns null for an empty table.
 */
package com.platform.usercenter.vip.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.vip.db.entity.MineServicePo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MineServiceDao_Impl implements MineServiceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MineServicePo> __insertionAdapterOfMineServicePo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMineListData;

  public MineServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each insert becomes INSERT OR REPLACE on content, so a conflicting row is overwritten
    // instead of raising an error.
    this.__insertionAdapterOfMineServicePo = new EntityInsertionAdapter<MineServicePo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `service_groups` (`content`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MineServicePo value) {
        // Null content becomes SQL NULL, since bindString rejects a null value.
        if (value.getContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContent());
        }
      }
    };
    this.__preparedStmtOfDeleteAllMineListData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_groups";
        return _query;
      }
    };
  }

  @Override
  public void insertMineListData(MineServicePo mineServicePo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the write back.
      __insertionAdapterOfMineServicePo.insert(mineServicePo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMineListData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and handed back in finally, so the compiled statement can
    // serve the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMineListData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMineListData.release(_stmt);
    }
  }

  @Override
  public MineServicePo queryAllMineListData() {
    final String _sql = "select * from service_groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws when content is not among the result columns, before any mapping starts.
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final MineServicePo _result;
      // moveToFirst is false on an empty table, which gives null. Only the first row is read, even
      // if there are several.
      if (_cursor.moveToFirst()) {
        _result = new MineServicePo();
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
