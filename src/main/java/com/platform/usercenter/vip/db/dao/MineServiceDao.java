/*
 * Room DAO for the service_groups table holding MineServicePo rows. It can read the first row,
 * replace-insert one row, or empty the table.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.platform.usercenter.vip.db.entity.MineServicePo;

@Dao
public interface MineServiceDao {
    @Query("select * from service_groups")
    MineServicePo queryAllMineListData();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMineListData(MineServicePo mineServicePo);

    @Query("DELETE FROM service_groups")
    void deleteAllMineListData();
}
