/*
 * Room maps the public fields to columns. Room uses the no-argument constructor, and the @Ignore
 * constructor is for callers.
 */
package com.platform.usercenter.configcenter.repository.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * One row of config_key_value_table.
 */
@Keep
@Entity(tableName = ConfigDbConstant.TABLE_NAME)
public class ConfigKeyValuePo {
    /**
     * An id of 0 means not yet stored, and insert turns it into a new row id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String key;
    public String value;
    public int version;
    public String extra;

    public ConfigKeyValuePo() {
    }

    @Ignore
    public ConfigKeyValuePo(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
