/*
 * Concrete Room implementation of ConfigDatabase. It creates config_key_value_table and Room's
 * master table for a new database, checks that the table on disk matches the five expected
 * columns, and lazily creates the DAO. RoomOpenHelper drives the delegate below: createAllTables
 * and onCreate for a new database, onValidateSchema to compare schemas, and onOpen each time the
 * database opens. clearAllTables wipes the table and then compacts the file.
 */
package com.platform.usercenter.configcenter.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDatabase_Impl extends ConfigDatabase {
  private volatile ConfigKeyValueDao _configKeyValueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching the version in ConfigDatabase's @Database
    // annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an auto-increment primary key, and key has no unique constraint or index, so the
        // schema allows several rows with the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config_key_value_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `value` TEXT, `version` INTEGER NOT NULL, `extra` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below, which
        // compares the two when an existing database is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '403357f8e494c540668024ed72ae9717')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the config table, then tells each registered callback that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `config_key_value_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before invalidation tracking starts and before the user callbacks
        // run, so they work against the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConfigKeyValueTable = new HashMap<String, TableInfo.Column>(5);
        // Each Column gives name, SQL type, NOT NULL flag, primary-key position and default value.
        // id is NOT NULL at key position 1, and version is NOT NULL with no default, matching the
        // CREATE TABLE statement.
        _columnsConfigKeyValueTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigKeyValueTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigKeyValueTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigKeyValueTable.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigKeyValueTable.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigKeyValueTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigKeyValueTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigKeyValueTable = new TableInfo("config_key_value_table", _columnsConfigKeyValueTable, _foreignKeysConfigKeyValueTable, _indicesConfigKeyValueTable);
        // TableInfo.read inspects the table actually on disk. Any difference in columns, foreign
        // keys or indices fails validation, with both the expected and the found definitions in
        // the message.
        final TableInfo _existingConfigKeyValueTable = TableInfo.read(_db, "config_key_value_table");
        if (! _infoConfigKeyValueTable.equals(_existingConfigKeyValueTable)) {
          return new RoomOpenHelper.ValidationResult(false, "config_key_value_table(com.platform.usercenter.configcenter.repository.db.ConfigKeyValuePo).\n"
                  + " Expected:\n" + _infoConfigKeyValueTable + "\n"
                  + " Found:\n" + _existingConfigKeyValueTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "403357f8e494c540668024ed72ae9717", "f2c21e45f121054ea1a749f70d651160");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the database configuration supplies the actual SQLite helper, opened under
    // the builder's database name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Invalidation tracking covers only this table; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_key_value_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. The rows are deleted inside a transaction, so a failure rolls the
    // delete back.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `config_key_value_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, and VACUUM then shrinks the file
      // only when no outer transaction is still open, because VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConfigKeyValueDao getKeyValueDao() {
    // Double-checked locking on the volatile field: once the DAO exists the lock is skipped, and
    // the re-check inside the lock makes sure only one ConfigKeyValueDao_Impl is ever created.
    if (_configKeyValueDao != null) {
      return _configKeyValueDao;
    } else {
      synchronized(this) {
        if(_configKeyValueDao == null) {
          _configKeyValueDao = new ConfigKeyValueDao_Impl(this);
        }
        return _configKeyValueDao;
      }
    }
  }
}
