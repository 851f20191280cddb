/*
 * Room DAO for user_profileinfo rows mapped to UserProfileInfo. It can observe or synchronously
 * read a row by accountName, observe without a filter, clear the table, or replace-insert a row.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.platform.usercenter.vip.data.entity.UserProfileInfo;

@Deprecated
@Dao
public interface UserInfoDao {

    @Query("SELECT * FROM user_profileinfo WHERE accountName = :accountName")
    LiveData<UserProfileInfo> loadUserProInfo(String accountName);

    @Query("SELECT * FROM user_profileinfo WHERE accountName = :accountName")
    UserProfileInfo loadUserProInfoSync(String accountName);

    /**
     * With no WHERE clause, the single UserProfileInfo emitted comes from whichever row the table
     * yields first, not from a chosen account.
     */
    @Query("SELECT * FROM user_profileinfo")
    LiveData<UserProfileInfo> loadUserProInfo();

    @Query("DELETE FROM user_profileinfo")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(UserProfileInfo userProfileInfo);

}
