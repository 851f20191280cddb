/*
 * Room data access interface for config_key_value_table: insert with replace on conflict, update
 * by primary key, and lookup or delete by the key column.
 */
package com.platform.usercenter.configcenter.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
@Dao
public interface ConfigKeyValueDao {

    /**
     * A conflict can only arise on the id primary key, since key has no unique constraint.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ConfigKeyValuePo configKeyValuePo);

    @Update
    void update(ConfigKeyValuePo... configKeyValuePo);

    /**
     * Returns null when no row matches; when several rows share the key, only one of them is
     * returned.
     */
    @Query("select * from config_key_value_table where config_key_value_table.`key` == :key")
    ConfigKeyValuePo selectByKey(String key);

    /**
     * Removes every row whose key matches, including duplicates.
     */
    @Query("delete from config_key_value_table where config_key_value_table.`key` == :key")
    void deleteByKey(String key);
}
