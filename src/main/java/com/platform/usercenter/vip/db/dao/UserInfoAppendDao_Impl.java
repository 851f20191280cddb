/*
 * Implements UserInfoAppendDao on a RoomDatabase. On write, an insertion adapter binds the id and
 * turns the identity and property lists into JSON through UserInfoAppendInfoConverter. On read, a
 * LiveData reruns the select whenever user_infoappendinfo changes, maps the first row and parses
 * both JSON columns back into lists. Inserts and the shared DELETE each run in their own
 * transaction. The read query is kept for reruns until its callable is finalized.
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

import com.platform.usercenter.vip.db.converter.UserInfoAppendInfoConverter;
import com.platform.usercenter.vip.db.entity.UserInfoAppendIdentityInfoEntity;
import com.platform.usercenter.vip.db.entity.UserInfoAppendInfoList;
import com.platform.usercenter.vip.db.entity.UserInfoAppendPropertyInfoEntity;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoAppendDao_Impl implements UserInfoAppendDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserInfoAppendInfoList> __insertionAdapterOfUserInfoAppendInfoList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserInfoAppendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoAppendInfoList = new EntityInsertionAdapter<UserInfoAppendInfoList>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in id when the entity's id is 0, leaving the key to the
        // database. For example, id 0 binds as NULL, while id 5 is written as 5 and, under OR
        // REPLACE, overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `user_infoappendinfo` (`id`,`identityInfo`,`propertyInfo`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoAppendInfoList value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The identity list becomes a JSON string; the check below binds SQL NULL if the converter
        // returns null.
        _tmp = UserInfoAppendInfoConverter.converterUserInfoAppendInfoIdentity(value.getIdentityInfo());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        // The property list is serialized the same way and bound to the third placeholder.
        _tmp_1 = UserInfoAppendInfoConverter.converterUserInfoAppendInfoProperty(value.getPropertyInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_infoappendinfo";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(UserInfoAppendInfoList userProfileInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert. A thrown error leaves the transaction unmarked,
      // so endTransaction rolls it back.
      __insertionAdapterOfUserInfoAppendInfoList.insert(userProfileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired outside the transaction and released in finally, so later
    // calls can reuse it.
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
  public LiveData<UserInfoAppendInfoList> loadUserProInfoAppend() {
    final String _sql = "SELECT * FROM user_infoappendinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only user_infoappendinfo. Each change to that table reruns call and posts the new
    // value, and false runs it outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_infoappendinfo"}, false, new Callable<UserInfoAppendInfoList>() {
      @Override
      public UserInfoAppendInfoList call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All three columns are resolved by name first, so a schema missing any of them throws
          // before a row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdentityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "identityInfo");
          final int _cursorIndexOfPropertyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyInfo");
          final UserInfoAppendInfoList _result;
          // An empty table yields null. With more than one row, only the first is mapped.
          if (_cursor.moveToFirst()) {
            _result = new UserInfoAppendInfoList();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final List<UserInfoAppendIdentityInfoEntity> _tmpIdentityInfo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIdentityInfo);
            // Parses the stored JSON back into a list. A NULL column gives a null string and then
            // a null list from Gson.
            _tmpIdentityInfo = UserInfoAppendInfoConverter.revertUserInfoAppendInfoIdentity(_tmp);
            _result.setIdentityInfo(_tmpIdentityInfo);
            final List<UserInfoAppendPropertyInfoEntity> _tmpPropertyInfo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPropertyInfo);
            _tmpPropertyInfo = UserInfoAppendInfoConverter.revertUserInfoAppendInfoProperty(_tmp_1);
            _result.setPropertyInfo(_tmpPropertyInfo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement stays acquired here, because the LiveData reruns it on every table
          // change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the pooled query waits until the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
