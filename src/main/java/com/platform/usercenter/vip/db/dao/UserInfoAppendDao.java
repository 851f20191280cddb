/*
 * Room DAO for user_infoappendinfo, whose rows carry an id plus identity and property lists stored
 * as JSON. It can observe, replace-insert or clear those rows.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.platform.usercenter.vip.db.entity.UserInfoAppendInfoList;

@Deprecated
@Dao
public interface UserInfoAppendDao {

    @Query("SELECT * FROM user_infoappendinfo")
    LiveData<UserInfoAppendInfoList> loadUserProInfoAppend();

    @Query("DELETE FROM user_infoappendinfo")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(UserInfoAppendInfoList userProfileInfo);

}
