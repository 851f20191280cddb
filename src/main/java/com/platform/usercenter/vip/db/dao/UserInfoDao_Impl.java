/*
 * Implements UserInfoDao on a Room database, storing UserProfileInfo rows in the user_profileinfo
 * table. Writes go through a prepared INSERT OR REPLACE adapter and a shared DELETE statement, and
 * each runs in its own transaction. Reads select rows with SELECT and map only the first row back
 * into a UserProfileInfo. The nested LocalServiceEntity is flattened into six columns on write and
 * rebuilt on read. Reads come either as a blocking call or as LiveData that re-queries whenever
 * Room's invalidation tracker sees the table change. The bind order, the column list and the
 * cursor mapping must stay in step, because every column is matched by position when written and
 * by name when read.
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

import com.platform.usercenter.vip.data.entity.UserProfileInfo;

import java.util.concurrent.Callable;

/**
 * Every method uses the one RoomDatabase passed to the constructor, so all reads and writes go to
 * the same database and share its transactions and invalidation tracker.
 */
public final class UserInfoDao_Impl implements UserInfoDao {
    /**
     * Database used to run statements, open transactions and build invalidation-driven LiveData;
     * it is assigned once and never replaced.
     */
    private final RoomDatabase __db;
    /**
     * Reusable insert helper that compiles the INSERT OR REPLACE text once and fills its 27
     * placeholders from a UserProfileInfo through bind().
     */
    private final EntityInsertionAdapter<UserProfileInfo> __insertionAdapterOfUserProfileInfo;
    /**
     * Shared DELETE statement, borrowed with acquire() and handed back with release(), so
     * deleteAll reuses one compiled statement between calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Both helpers are only constructed here; their SQL is compiled lazily by Room the first time
     * a statement is acquired.
     */
    public UserInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter pairs createQuery with bind. Placeholder N in the SQL is filled by
        // the bind call with index N, so adding or reordering a column means changing both in the
        // same way.
        this.__insertionAdapterOfUserProfileInfo = new EntityInsertionAdapter<UserProfileInfo>(__db) {
            public String createQuery() {
                // INSERT OR REPLACE removes any existing row that conflicts on a unique or primary
                // key before inserting, so the same key stored twice leaves one row. nullif(?, 0)
                // turns an id of 0 into SQL NULL, while any other id is kept: id 0 gives NULL and
                // id 5 gives 5. For an INTEGER PRIMARY KEY column, SQLite then assigns a new
                // rowid.
                return "INSERT OR REPLACE INTO `user_profileinfo` (`id`,`avatarUrl`,`realName`,`lastName`,`firstName`,`accountName`,`country`,`userName`,`ssoid`,`birthday`,`sex`,`maskedMobile`,`maskedEmail`,`status`,`nameHasModified`,`emergencyContactHasRebind`,`rebindMobileAuditStatus`,`latestLoginRecordStamp`,`deviceId`,`privacyAuthorizationStatus`,`unbindContact`,`findPhoneOpen`,`supportCloud`,`supprotFamilyShare`,`findPhoneIcon`,`cloudIcon`,`familyShareIcon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 27 placeholders in column-list order. Each nullable String field is bound
            // as SQL NULL when it is null, because bindString is only called with a non-null
            // value.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserProfileInfo userProfileInfo) {
                // The id is widened to long for bindLong; the nullif in the SQL then decides
                // whether 0 is stored as NULL.
                supportSQLiteStatement.bindLong(1, (long) userProfileInfo.getId());
                String avatarUrl = userProfileInfo.avatarUrl;
                if (avatarUrl == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, avatarUrl);
                }
                String realName = userProfileInfo.realName;
                if (realName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, realName);
                }
                String lastName = userProfileInfo.lastName;
                if (lastName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lastName);
                }
                String firstName = userProfileInfo.firstName;
                if (firstName == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, firstName);
                }
                String accountName = userProfileInfo.accountName;
                if (accountName == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, accountName);
                }
                String country = userProfileInfo.country;
                if (country == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, country);
                }
                String userName = userProfileInfo.userName;
                if (userName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, userName);
                }
                String ssoid = userProfileInfo.ssoid;
                if (ssoid == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, ssoid);
                }
                String birthday = userProfileInfo.birthday;
                if (birthday == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, birthday);
                }
                String sex = userProfileInfo.sex;
                if (sex == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, sex);
                }
                String maskedMobile = userProfileInfo.maskedMobile;
                if (maskedMobile == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, maskedMobile);
                }
                String maskedEmail = userProfileInfo.maskedEmail;
                if (maskedEmail == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, maskedEmail);
                }
                String status = userProfileInfo.status;
                if (status == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, status);
                }
                // Booleans are stored as 1 or 0. For example, nameHasModified = true binds 1, and
                // reading it back with getInt(...) != 0 gives true again.
                supportSQLiteStatement.bindLong(15, userProfileInfo.nameHasModified ? 1 : 0);
                supportSQLiteStatement.bindLong(16, userProfileInfo.emergencyContactHasRebind ? 1 : 0);
                String rebindMobileAuditStatus = userProfileInfo.rebindMobileAuditStatus;
                if (rebindMobileAuditStatus == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, rebindMobileAuditStatus);
                }
                // The login stamp is bound directly as a long with no null check, so this column
                // always receives a number.
                supportSQLiteStatement.bindLong(18, userProfileInfo.latestLoginRecordStamp);
                // getDeviceId() is called twice, once for the null check and once for the value,
                // so the bound string is whatever the getter returns on the second call.
                if (userProfileInfo.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, userProfileInfo.getDeviceId());
                }
                // The int status is widened to long. It is never NULL, because it comes from a
                // primitive.
                supportSQLiteStatement.bindLong(20, (long) userProfileInfo.privacyAuthorizationStatus);
                String unbindContact = userProfileInfo.unbindContact;
                if (unbindContact == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, unbindContact);
                }
                // The nested settings object fills columns 22–27. When it is present, columns
                // 23–27 come from primitives and are always non-NULL. The read side relies on this
                // to tell a present object from a missing one.
                UserProfileInfo.LocalServiceEntity localServiceEntity = userProfileInfo.localSettings;
                if (localServiceEntity != null) {
                    String findPhoneOpen = localServiceEntity.findPhoneOpen;
                    if (findPhoneOpen == null) {
                        supportSQLiteStatement.bindNull(22);
                    } else {
                        supportSQLiteStatement.bindString(22, findPhoneOpen);
                    }
                    supportSQLiteStatement.bindLong(23, localServiceEntity.supportCloud ? 1 : 0);
                    supportSQLiteStatement.bindLong(24, localServiceEntity.supprotFamilyShare ? 1 : 0);
                    supportSQLiteStatement.bindLong(25, (long) localServiceEntity.findPhoneIcon);
                    supportSQLiteStatement.bindLong(26, (long) localServiceEntity.cloudIcon);
                    supportSQLiteStatement.bindLong(27, (long) localServiceEntity.familyShareIcon);
                    // Returning early skips the NULL-filling below, which runs only when
                    // localSettings is null.
                    return;
                }
                // With no nested settings, all six settings columns are written as NULL. On read,
                // those six NULLs make localSettings null again, so a missing object comes back as
                // missing.
                supportSQLiteStatement.bindNull(22);
                supportSQLiteStatement.bindNull(23);
                supportSQLiteStatement.bindNull(24);
                supportSQLiteStatement.bindNull(25);
                supportSQLiteStatement.bindNull(26);
                supportSQLiteStatement.bindNull(27);
            }
        };
        // Shared statement for deleteAll. It has no parameters, so the same compiled statement can
        // run again without rebinding.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM user_profileinfo";
            }
        };
    }

    /**
     * Removes every row from user_profileinfo inside one transaction. Each LiveData returned by
     * the loaders observes this table, so it is re-queried after the commit.
     */
    public void deleteAll() {
        // Room's guard that rejects this blocking call when it is made inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // The statement is borrowed before the transaction opens and returned in the finally
        // block, so it goes back to the shared pool even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows. That count is not used here,
            // and an empty table simply deletes nothing.
            statement.executeUpdateDelete();
            // Marking the transaction successful after the delete means endTransaction commits it.
            // If the delete throws, this line is skipped and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs before the statement is released, so the transaction is closed
            // whether or not the delete succeeded.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    /**
     * Writes one UserProfileInfo through the INSERT OR REPLACE adapter inside its own transaction.
     * A row with a conflicting key is replaced rather than duplicated.
     */
    public void insertAll(UserProfileInfo userProfileInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter acquires its compiled statement, calls bind with this entity, executes
            // the insert and releases the statement.
            this.__insertionAdapterOfUserProfileInfo.insert(userProfileInfo);
            // This is reached only if insert did not throw; otherwise endTransaction in finally
            // rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns LiveData over the whole table with no filter. The Callable below runs again each
     * time the invalidation tracker reports a change to user_profileinfo, and each run emits the
     * first row it finds or null.
     */
    public LiveData<UserProfileInfo> loadUserProInfo() {
        // The query has 0 arguments. It is not released at the end of this method, because the
        // Callable reuses it on every re-query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profileinfo", 0);
        // The table-name array lists which tables trigger a re-query. The false argument means the
        // Callable is not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"user_profileinfo"}, false, new Callable<UserProfileInfo>() {
            // The query object is returned to Room's pool only when the Callable is
            // garbage-collected, which ties its lifetime to the LiveData that holds the Callable.
            protected void finalize() {
                statement.release();
            }

            // Runs the SELECT, resolves every column by name, and maps at most the first row. An
            // empty table yields null, which the LiveData passes on to observers.
            public UserProfileInfo call() throws Exception {
                RoomDatabase database = UserInfoDao_Impl.this.__db;
                UserProfileInfo.LocalServiceEntity localServiceEntity = null;
                // The false argument means the cursor is not copied into memory first. The null
                // argument means the query gets no cancellation signal.
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are looked up by name, so their physical order in the table does not
                    // matter. A missing column throws here, before moveToFirst, even when the
                    // result has no rows.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "realName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "accountName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "ssoid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "maskedMobile");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "maskedEmail");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "nameHasModified");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyContactHasRebind");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "rebindMobileAuditStatus");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "latestLoginRecordStamp");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "privacyAuthorizationStatus");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "unbindContact");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "findPhoneOpen");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "supportCloud");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "supprotFamilyShare");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "findPhoneIcon");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "cloudIcon");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "familyShareIcon");
                    // Stays null unless a first row exists, so an empty table yields null.
                    UserProfileInfo userProfileInfo = null;
                    // Only the first row is read. SELECT * has no ORDER BY, so if the table holds
                    // several rows, the SQL does not fix which one comes first.
                    if (cursor.moveToFirst()) {
                        // The nested object is built when any of the six settings columns is
                        // non-NULL. For example, findPhoneOpen NULL with supportCloud 0 still
                        // builds it, with findPhoneOpen null and supportCloud false. All six NULL
                        // leaves localServiceEntity null.
                        if (!(cursor.isNull(columnIndexOrThrow22) && cursor.isNull(columnIndexOrThrow23) && cursor.isNull(columnIndexOrThrow24) && cursor.isNull(columnIndexOrThrow25) && cursor.isNull(columnIndexOrThrow26) && cursor.isNull(columnIndexOrThrow27))) {
                            localServiceEntity = new UserProfileInfo.LocalServiceEntity();
                            localServiceEntity.findPhoneOpen = cursor.getString(columnIndexOrThrow22);
                            localServiceEntity.supportCloud = cursor.getInt(columnIndexOrThrow23) != 0;
                            localServiceEntity.supprotFamilyShare = cursor.getInt(columnIndexOrThrow24) != 0;
                            localServiceEntity.findPhoneIcon = cursor.getInt(columnIndexOrThrow25);
                            localServiceEntity.cloudIcon = cursor.getInt(columnIndexOrThrow26);
                            localServiceEntity.familyShareIcon = cursor.getInt(columnIndexOrThrow27);
                        }
                        // Scalar columns map one-to-one onto the entity. id and deviceId go
                        // through their setters, while the other columns are assigned to public
                        // fields directly.
                        UserProfileInfo info = new UserProfileInfo();
                        info.setId(cursor.getInt(columnIndexOrThrow));
                        info.avatarUrl = cursor.getString(columnIndexOrThrow2);
                        info.realName = cursor.getString(columnIndexOrThrow3);
                        info.lastName = cursor.getString(columnIndexOrThrow4);
                        info.firstName = cursor.getString(columnIndexOrThrow5);
                        info.accountName = cursor.getString(columnIndexOrThrow6);
                        info.country = cursor.getString(columnIndexOrThrow7);
                        info.userName = cursor.getString(columnIndexOrThrow8);
                        info.ssoid = cursor.getString(columnIndexOrThrow9);
                        info.birthday = cursor.getString(columnIndexOrThrow10);
                        info.sex = cursor.getString(columnIndexOrThrow11);
                        info.maskedMobile = cursor.getString(columnIndexOrThrow12);
                        info.maskedEmail = cursor.getString(columnIndexOrThrow13);
                        info.status = cursor.getString(columnIndexOrThrow14);
                        // A stored 1 reads as true, and any other non-zero value also reads as
                        // true, because the test is != 0.
                        info.nameHasModified = cursor.getInt(columnIndexOrThrow15) != 0;
                        info.emergencyContactHasRebind = cursor.getInt(columnIndexOrThrow16) != 0;
                        info.rebindMobileAuditStatus = cursor.getString(columnIndexOrThrow17);
                        // Read with getLong to match the bindLong used on write, so the stamp
                        // keeps its full 64-bit range.
                        info.latestLoginRecordStamp = cursor.getLong(columnIndexOrThrow18);
                        info.setDeviceId(cursor.getString(columnIndexOrThrow19));
                        info.privacyAuthorizationStatus = cursor.getInt(columnIndexOrThrow20);
                        info.unbindContact = cursor.getString(columnIndexOrThrow21);
                        // This is null when all six settings columns were NULL, and otherwise the
                        // object built above.
                        info.localSettings = localServiceEntity;
                        userProfileInfo = info;
                    }
                    // The cursor is closed in finally on both paths, whether this returns a
                    // profile, returns null or throws.
                    return userProfileInfo;
                } finally {
                    // Only the cursor is closed here. The query object stays alive for the next
                    // re-query and is released in finalize.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Blocking lookup of the first row whose accountName equals the argument. It returns null when
     * no row matches, and it must not be called inside a suspending transaction.
     */
    public UserProfileInfo loadUserProInfoSync(String accountName) {
        // The single placeholder is filled below. Binding it before the query runs is required,
        // because an unbound parameter would act as NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profileinfo WHERE accountName = ?", 1);
        // A null accountName binds SQL NULL, and accountName = NULL is never true in SQL, so a
        // null argument always returns null.
        if (accountName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, accountName);
        }
        // The assertion comes after acquiring and binding the query. If it throws, this method
        // skips the finally block that would release the query.
        this.__db.assertNotSuspendingTransaction();
        UserProfileInfo userProfileInfo = null;
        // The cursor is not copied into memory and the query has no cancellation signal. The
        // cursor is closed in the finally block.
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            // Name-based lookup, as in the LiveData version. A missing column throws even when no
            // row matches.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "realName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "accountName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "ssoid");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "maskedMobile");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "maskedEmail");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "nameHasModified");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyContactHasRebind");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "rebindMobileAuditStatus");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "latestLoginRecordStamp");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "privacyAuthorizationStatus");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "unbindContact");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "findPhoneOpen");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "supportCloud");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "supprotFamilyShare");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "findPhoneIcon");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "cloudIcon");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "familyShareIcon");
            // Only the first match is mapped. Without an ORDER BY, the SQL does not fix which row
            // that is when several rows share an accountName.
            if (cursor.moveToFirst()) {
                UserProfileInfo.LocalServiceEntity localServiceEntity = null;
                // Same rule as the LiveData readers: the nested settings object exists unless all
                // six of its columns are NULL.
                if (!(cursor.isNull(columnIndexOrThrow22) && cursor.isNull(columnIndexOrThrow23) && cursor.isNull(columnIndexOrThrow24) && cursor.isNull(columnIndexOrThrow25) && cursor.isNull(columnIndexOrThrow26) && cursor.isNull(columnIndexOrThrow27))) {
                    localServiceEntity = new UserProfileInfo.LocalServiceEntity();
                    localServiceEntity.findPhoneOpen = cursor.getString(columnIndexOrThrow22);
                    localServiceEntity.supportCloud = cursor.getInt(columnIndexOrThrow23) != 0;
                    localServiceEntity.supprotFamilyShare = cursor.getInt(columnIndexOrThrow24) != 0;
                    localServiceEntity.findPhoneIcon = cursor.getInt(columnIndexOrThrow25);
                    localServiceEntity.cloudIcon = cursor.getInt(columnIndexOrThrow26);
                    localServiceEntity.familyShareIcon = cursor.getInt(columnIndexOrThrow27);
                }
                UserProfileInfo info = new UserProfileInfo();
                info.setId(cursor.getInt(columnIndexOrThrow));
                info.avatarUrl = cursor.getString(columnIndexOrThrow2);
                info.realName = cursor.getString(columnIndexOrThrow3);
                info.lastName = cursor.getString(columnIndexOrThrow4);
                info.firstName = cursor.getString(columnIndexOrThrow5);
                info.accountName = cursor.getString(columnIndexOrThrow6);
                info.country = cursor.getString(columnIndexOrThrow7);
                info.userName = cursor.getString(columnIndexOrThrow8);
                info.ssoid = cursor.getString(columnIndexOrThrow9);
                info.birthday = cursor.getString(columnIndexOrThrow10);
                info.sex = cursor.getString(columnIndexOrThrow11);
                info.maskedMobile = cursor.getString(columnIndexOrThrow12);
                info.maskedEmail = cursor.getString(columnIndexOrThrow13);
                info.status = cursor.getString(columnIndexOrThrow14);
                info.nameHasModified = cursor.getInt(columnIndexOrThrow15) != 0;
                info.emergencyContactHasRebind = cursor.getInt(columnIndexOrThrow16) != 0;
                info.rebindMobileAuditStatus = cursor.getString(columnIndexOrThrow17);
                info.latestLoginRecordStamp = cursor.getLong(columnIndexOrThrow18);
                info.setDeviceId(cursor.getString(columnIndexOrThrow19));
                info.privacyAuthorizationStatus = cursor.getInt(columnIndexOrThrow20);
                info.unbindContact = cursor.getString(columnIndexOrThrow21);
                info.localSettings = localServiceEntity;
                userProfileInfo = info;
            }
            // This is null when no row matched, and otherwise the fully populated profile with its
            // nested settings or null settings.
            return userProfileInfo;
        } finally {
            // Both the cursor and the query are released here. The query is used only once in this
            // call, unlike the LiveData readers, which keep it for re-queries.
            cursor.close();
            statement.release();
        }
    }

    /**
     * LiveData version of the account lookup. The account name is bound once when this method
     * runs, and every later re-query reuses that same binding.
     */
    public LiveData<UserProfileInfo> loadUserProInfo(String accountName) {
        // The query is acquired and bound outside the Callable so each re-query can reuse it. Its
        // release happens in the Callable's finalize.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profileinfo WHERE accountName = ?", 1);
        // A null account binds SQL NULL, so this LiveData only ever emits null.
        if (accountName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, accountName);
        }
        // The LiveData watches the whole user_profileinfo table, so any insert or delete re-runs
        // this query, even one that touches a different account.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"user_profileinfo"}, false, new Callable<UserProfileInfo>() {
            // Returns the bound query to Room's pool only once the Callable is garbage-collected.
            protected void finalize() {
                statement.release();
            }

            // Maps the first matching row on each invalidation, or returns null when no row has
            // this account name.
            public UserProfileInfo call() throws Exception {
                RoomDatabase database = UserInfoDao_Impl.this.__db;
                UserProfileInfo.LocalServiceEntity localServiceEntity = null;
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "realName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "accountName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "ssoid");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "maskedMobile");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "maskedEmail");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "nameHasModified");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyContactHasRebind");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "rebindMobileAuditStatus");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "latestLoginRecordStamp");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "privacyAuthorizationStatus");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "unbindContact");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "findPhoneOpen");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "supportCloud");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "supprotFamilyShare");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "findPhoneIcon");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "cloudIcon");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "familyShareIcon");
                    UserProfileInfo userProfileInfo = null;
                    // Only the first row is mapped, so with several rows for one account, the row
                    // chosen is not fixed by the SQL.
                    if (cursor.moveToFirst()) {
                        // The nested object is built unless all six settings columns are NULL, so
                        // a profile saved with null localSettings comes back with null
                        // localSettings.
                        if (!(cursor.isNull(columnIndexOrThrow22) && cursor.isNull(columnIndexOrThrow23) && cursor.isNull(columnIndexOrThrow24) && cursor.isNull(columnIndexOrThrow25) && cursor.isNull(columnIndexOrThrow26) && cursor.isNull(columnIndexOrThrow27))) {
                            localServiceEntity = new UserProfileInfo.LocalServiceEntity();
                            localServiceEntity.findPhoneOpen = cursor.getString(columnIndexOrThrow22);
                            localServiceEntity.supportCloud = cursor.getInt(columnIndexOrThrow23) != 0;
                            localServiceEntity.supprotFamilyShare = cursor.getInt(columnIndexOrThrow24) != 0;
                            localServiceEntity.findPhoneIcon = cursor.getInt(columnIndexOrThrow25);
                            localServiceEntity.cloudIcon = cursor.getInt(columnIndexOrThrow26);
                            localServiceEntity.familyShareIcon = cursor.getInt(columnIndexOrThrow27);
                        }
                        UserProfileInfo info = new UserProfileInfo();
                        info.setId(cursor.getInt(columnIndexOrThrow));
                        info.avatarUrl = cursor.getString(columnIndexOrThrow2);
                        info.realName = cursor.getString(columnIndexOrThrow3);
                        info.lastName = cursor.getString(columnIndexOrThrow4);
                        info.firstName = cursor.getString(columnIndexOrThrow5);
                        info.accountName = cursor.getString(columnIndexOrThrow6);
                        info.country = cursor.getString(columnIndexOrThrow7);
                        info.userName = cursor.getString(columnIndexOrThrow8);
                        info.ssoid = cursor.getString(columnIndexOrThrow9);
                        info.birthday = cursor.getString(columnIndexOrThrow10);
                        info.sex = cursor.getString(columnIndexOrThrow11);
                        info.maskedMobile = cursor.getString(columnIndexOrThrow12);
                        info.maskedEmail = cursor.getString(columnIndexOrThrow13);
                        info.status = cursor.getString(columnIndexOrThrow14);
                        info.nameHasModified = cursor.getInt(columnIndexOrThrow15) != 0;
                        info.emergencyContactHasRebind = cursor.getInt(columnIndexOrThrow16) != 0;
                        info.rebindMobileAuditStatus = cursor.getString(columnIndexOrThrow17);
                        info.latestLoginRecordStamp = cursor.getLong(columnIndexOrThrow18);
                        info.setDeviceId(cursor.getString(columnIndexOrThrow19));
                        info.privacyAuthorizationStatus = cursor.getInt(columnIndexOrThrow20);
                        info.unbindContact = cursor.getString(columnIndexOrThrow21);
                        info.localSettings = localServiceEntity;
                        userProfileInfo = info;
                    }
                    // The result is emitted through the LiveData: null for no match, otherwise the
                    // mapped profile.
                    return userProfileInfo;
                } finally {
                    // Only the cursor is closed here, because the bound query must survive for the
                    // next re-query.
                    cursor.close();
                }
            }
        });
    }
}
