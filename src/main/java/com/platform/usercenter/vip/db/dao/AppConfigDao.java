/*
 * Declares one Room query that removes every row from app_configs.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Deprecated
@Dao
public interface AppConfigDao {

    @Query("DELETE FROM app_configs")
    void deleteAll();
}
