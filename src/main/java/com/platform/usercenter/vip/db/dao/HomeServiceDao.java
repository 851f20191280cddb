/*
 * Room DAO for the home_service table, whose rows carry a content string. The table can be read
 * once, observed as LiveData, emptied, or written with replace-on-conflict.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;

@Dao
public interface HomeServiceDao {

    /**
     * Both loads map only the first row the query returns, or null for an empty table. This one
     * emits again whenever home_service changes.
     */
    @Query("select * from home_service")
    LiveData<HomeServiceDbEntity> loadHomeServicesV2();

    @Query("select * from home_service")
    HomeServiceDbEntity loadHomeServices();

    @Query("DELETE FROM home_service")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(HomeServiceDbEntity config);

}
