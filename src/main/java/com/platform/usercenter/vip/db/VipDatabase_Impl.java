/*
 * Supplies the concrete VipDatabase: it creates, drops and validates the five tables, builds the
 * open helper and invalidation tracker, clears all data, and hands out one lazily created DAO per
 * type. Opening runs through the RoomOpenHelper delegate in createOpenHelper, which creates tables
 * on a fresh file, checks the stored identity hash and the live schema against the expected column
 * layout, and on open stores the database and starts invalidation tracking. Each DAO is built at
 * most once, under the instance lock, with this database as its argument.
 */
package com.platform.usercenter.vip.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.platform.usercenter.vip.db.dao.AppConfigDao;
import com.platform.usercenter.vip.db.dao.AppConfigDao_Impl;
import com.platform.usercenter.vip.db.dao.HomeServiceDao;
import com.platform.usercenter.vip.db.dao.HomeServiceDao_Impl;
import com.platform.usercenter.vip.db.dao.MineServiceDao;
import com.platform.usercenter.vip.db.dao.MineServiceDao_Impl;
import com.platform.usercenter.vip.db.dao.UserInfoAppendDao;
import com.platform.usercenter.vip.db.dao.UserInfoAppendDao_Impl;
import com.platform.usercenter.vip.db.dao.UserInfoDao;
import com.platform.usercenter.vip.db.dao.UserInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VipDatabase_Impl extends VipDatabase {
  // Each DAO field is volatile so the unlocked null check in its getter never returns a partially
  // constructed object; the lock only covers first creation.
  private volatile AppConfigDao _appConfigDao;

  private volatile HomeServiceDao _homeServiceDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile UserInfoAppendDao _userInfoAppendDao;

  private volatile MineServiceDao _mineServiceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 5 must equal the @Database version; RoomOpenHelper compares the
    // stored identity hash with the two hash strings passed at the end and throws on a mismatch,
    // so any schema change here needs matching hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE statement must produce exactly the columns, types, NOT NULL flags and
        // primary keys that onValidateSchema expects, or the first open after creation fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_configs` (`tabType` TEXT NOT NULL, `tabLinkType` TEXT, `displayIcon` TEXT, `clickIcon` TEXT, `tabName` TEXT, `link` TEXT, `appVersion` INTEGER, `downloadLinkUrl` TEXT, `packageName` TEXT, PRIMARY KEY(`tabType`))");
        // home_service gets the same layout that MIGRATION_1_2 adds, a NOT NULL TEXT key named
        // content, so a migrated file and a fresh file both pass validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_service` (`content` TEXT NOT NULL, PRIMARY KEY(`content`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profileinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `avatarUrl` TEXT, `realName` TEXT, `lastName` TEXT, `firstName` TEXT, `accountName` TEXT, `country` TEXT, `userName` TEXT, `ssoid` TEXT, `birthday` TEXT, `sex` TEXT, `maskedMobile` TEXT, `maskedEmail` TEXT, `status` TEXT, `nameHasModified` INTEGER NOT NULL, `emergencyContactHasRebind` INTEGER NOT NULL, `rebindMobileAuditStatus` TEXT, `latestLoginRecordStamp` INTEGER NOT NULL, `deviceId` TEXT, `privacyAuthorizationStatus` INTEGER NOT NULL, `unbindContact` TEXT, `findPhoneOpen` TEXT, `supportCloud` INTEGER, `supprotFamilyShare` INTEGER, `findPhoneIcon` INTEGER, `cloudIcon` INTEGER, `familyShareIcon` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_infoappendinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identityInfo` TEXT, `propertyInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_groups` (`content` TEXT NOT NULL, PRIMARY KEY(`content`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table keeps one row with a fixed id holding the identity hash; INSERT OR
        // REPLACE overwrites it, so recreating tables after a destructive fallback still leaves a
        // single current row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b1926fc44215b3cf6e93ef40fb8538f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables; room_master_table stays, and createAllTables later
        // rewrites its row. Room calls this when it falls back to a destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `app_configs`");
        _db.execSQL("DROP TABLE IF EXISTS `home_service`");
        _db.execSQL("DROP TABLE IF EXISTS `user_profileinfo`");
        _db.execSQL("DROP TABLE IF EXISTS `user_infoappendinfo`");
        _db.execSQL("DROP TABLE IF EXISTS `service_groups`");
        // mCallbacks is null when no callback was added on the builder; listeners hear about the
        // destructive migration only after all drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new file, so callbacks already see every table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before tracking starts and before callbacks run, so both work on the
        // open connection.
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
        // Runs before any registered Migration so stale full-text sync triggers cannot fire during
        // the schema change; onPostMigrate is empty, and no full-text entities are declared.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, type, notNull, primary-key position (0 when not in the key) and
        // default; for app_configs only tabType is NOT NULL with key position 1, and capacity 9
        // matches the nine columns.
        final HashMap<String, TableInfo.Column> _columnsAppConfigs = new HashMap<String, TableInfo.Column>(9);
        _columnsAppConfigs.put("tabType", new TableInfo.Column("tabType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("tabLinkType", new TableInfo.Column("tabLinkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("displayIcon", new TableInfo.Column("displayIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("clickIcon", new TableInfo.Column("clickIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("tabName", new TableInfo.Column("tabName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("appVersion", new TableInfo.Column("appVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("downloadLinkUrl", new TableInfo.Column("downloadLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfigs = new TableInfo("app_configs", _columnsAppConfigs, _foreignKeysAppConfigs, _indicesAppConfigs);
        // TableInfo.read takes the live layout from the opened file; equals compares columns,
        // foreign keys and indices, and the first table that differs ends validation with a
        // message showing both layouts.
        final TableInfo _existingAppConfigs = TableInfo.read(_db, "app_configs");
        if (! _infoAppConfigs.equals(_existingAppConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "app_configs(com.platform.usercenter.vip.db.entity.TabConfigEntity).\n"
                  + " Expected:\n" + _infoAppConfigs + "\n"
                  + " Found:\n" + _existingAppConfigs);
        }
        // home_service and service_groups share a one-column shape whose only column is the key,
        // so two rows can never hold the same string.
        final HashMap<String, TableInfo.Column> _columnsHomeService = new HashMap<String, TableInfo.Column>(1);
        _columnsHomeService.put("content", new TableInfo.Column("content", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeService = new TableInfo("home_service", _columnsHomeService, _foreignKeysHomeService, _indicesHomeService);
        final TableInfo _existingHomeService = TableInfo.read(_db, "home_service");
        if (! _infoHomeService.equals(_existingHomeService)) {
          return new RoomOpenHelper.ValidationResult(false, "home_service(com.platform.usercenter.vip.db.entity.HomeServiceDbEntity).\n"
                  + " Expected:\n" + _infoHomeService + "\n"
                  + " Found:\n" + _existingHomeService);
        }
        // Four INTEGER columns, nameHasModified, emergencyContactHasRebind, latestLoginRecordStamp
        // and privacyAuthorizationStatus, are NOT NULL, while every other integer column except id
        // accepts null; with id as key position 1 the map holds 27 columns.
        final HashMap<String, TableInfo.Column> _columnsUserProfileinfo = new HashMap<String, TableInfo.Column>(27);
        _columnsUserProfileinfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("realName", new TableInfo.Column("realName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("ssoid", new TableInfo.Column("ssoid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("maskedMobile", new TableInfo.Column("maskedMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("maskedEmail", new TableInfo.Column("maskedEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("nameHasModified", new TableInfo.Column("nameHasModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("emergencyContactHasRebind", new TableInfo.Column("emergencyContactHasRebind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("rebindMobileAuditStatus", new TableInfo.Column("rebindMobileAuditStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("latestLoginRecordStamp", new TableInfo.Column("latestLoginRecordStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("privacyAuthorizationStatus", new TableInfo.Column("privacyAuthorizationStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("unbindContact", new TableInfo.Column("unbindContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("findPhoneOpen", new TableInfo.Column("findPhoneOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("supportCloud", new TableInfo.Column("supportCloud", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("supprotFamilyShare", new TableInfo.Column("supprotFamilyShare", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("findPhoneIcon", new TableInfo.Column("findPhoneIcon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("cloudIcon", new TableInfo.Column("cloudIcon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileinfo.put("familyShareIcon", new TableInfo.Column("familyShareIcon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfileinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileinfo = new TableInfo("user_profileinfo", _columnsUserProfileinfo, _foreignKeysUserProfileinfo, _indicesUserProfileinfo);
        final TableInfo _existingUserProfileinfo = TableInfo.read(_db, "user_profileinfo");
        if (! _infoUserProfileinfo.equals(_existingUserProfileinfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profileinfo(com.platform.usercenter.vip.data.entity.UserProfileInfo).\n"
                  + " Expected:\n" + _infoUserProfileinfo + "\n"
                  + " Found:\n" + _existingUserProfileinfo);
        }
        // Three columns with id as the autoincrement key at position 1; identityInfo and
        // propertyInfo are nullable TEXT, so absent values are stored as NULL.
        final HashMap<String, TableInfo.Column> _columnsUserInfoappendinfo = new HashMap<String, TableInfo.Column>(3);
        _columnsUserInfoappendinfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoappendinfo.put("identityInfo", new TableInfo.Column("identityInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoappendinfo.put("propertyInfo", new TableInfo.Column("propertyInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoappendinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfoappendinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfoappendinfo = new TableInfo("user_infoappendinfo", _columnsUserInfoappendinfo, _foreignKeysUserInfoappendinfo, _indicesUserInfoappendinfo);
        final TableInfo _existingUserInfoappendinfo = TableInfo.read(_db, "user_infoappendinfo");
        if (! _infoUserInfoappendinfo.equals(_existingUserInfoappendinfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_infoappendinfo(com.platform.usercenter.vip.db.entity.UserInfoAppendInfoList).\n"
                  + " Expected:\n" + _infoUserInfoappendinfo + "\n"
                  + " Found:\n" + _existingUserInfoappendinfo);
        }
        // service_groups is checked against MineServicePo, so the table name differs from the
        // entity class; the failure message names the class in parentheses.
        final HashMap<String, TableInfo.Column> _columnsServiceGroups = new HashMap<String, TableInfo.Column>(1);
        _columnsServiceGroups.put("content", new TableInfo.Column("content", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceGroups = new TableInfo("service_groups", _columnsServiceGroups, _foreignKeysServiceGroups, _indicesServiceGroups);
        final TableInfo _existingServiceGroups = TableInfo.read(_db, "service_groups");
        if (! _infoServiceGroups.equals(_existingServiceGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "service_groups(com.platform.usercenter.vip.db.entity.MineServicePo).\n"
                  + " Expected:\n" + _infoServiceGroups + "\n"
                  + " Found:\n" + _existingServiceGroups);
        }
        // Reached only when all five tables match; any other table in the file is not checked.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b1926fc44215b3cf6e93ef40fb8538f", "1170a58440181a4ec80e4057a3d744f3");
    // The helper gets the configured file name and the callback above; the factory from the
    // builder configuration decides which SQLite implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text shadow tables or views are declared; the five names
    // are the tables whose writes notify observers registered with the tracker.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_configs","home_service","user_profileinfo","user_infoappendinfo","service_groups");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may first create or migrate the file before the deletes run.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table is emptied or, on an
      // exception, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_configs`");
      _db.execSQL("DELETE FROM `home_service`");
      _db.execSQL("DELETE FROM `user_profileinfo`");
      _db.execSQL("DELETE FROM `user_infoappendinfo`");
      _db.execSQL("DELETE FROM `service_groups`");
      // Without this mark endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction to reclaim file space; VACUUM cannot
      // run inside a transaction, so it is skipped when this call was made within an outer
      // transaction that is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppConfigDao getAppConfigDao() {
    // Double-checked lazy creation: the fast path reads the volatile field without locking, and
    // the synchronized block re-checks so two threads racing here still share one instance.
    if (_appConfigDao != null) {
      return _appConfigDao;
    } else {
      synchronized(this) {
        if(_appConfigDao == null) {
          _appConfigDao = new AppConfigDao_Impl(this);
        }
        return _appConfigDao;
      }
    }
  }

  @Override
  public HomeServiceDao getHomeServiceDao() {
    if (_homeServiceDao != null) {
      return _homeServiceDao;
    } else {
      synchronized(this) {
        if(_homeServiceDao == null) {
          _homeServiceDao = new HomeServiceDao_Impl(this);
        }
        return _homeServiceDao;
      }
    }
  }

  @Override
  public UserInfoDao getUserProInfoDao() {
    // Overrides the abstract getUserProInfoDao declared on VipDatabase, so its name must match
    // that declaration rather than the DAO type or field name.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public UserInfoAppendDao getUserProInfoAppendDao() {
    if (_userInfoAppendDao != null) {
      return _userInfoAppendDao;
    } else {
      synchronized(this) {
        if(_userInfoAppendDao == null) {
          _userInfoAppendDao = new UserInfoAppendDao_Impl(this);
        }
        return _userInfoAppendDao;
      }
    }
  }

  @Override
  public MineServiceDao getMineServiceDao() {
    if (_mineServiceDao != null) {
      return _mineServiceDao;
    } else {
      // Locks on this instance, the same monitor the other DAO getters use, so first creations of
      // different DAOs wait on each other briefly.
      synchronized(this) {
        if(_mineServiceDao == null) {
          _mineServiceDao = new MineServiceDao_Impl(this);
        }
        return _mineServiceDao;
      }
    }
  }
}
