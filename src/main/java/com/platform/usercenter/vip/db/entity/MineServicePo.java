/*
 * Room entity for the service_groups table with one string column, content, which is the non-null
 * primary key, so equal strings cannot form two rows.
 */
package com.platform.usercenter.vip.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
@Entity(tableName = "service_groups")
public class MineServicePo {
    @PrimaryKey
    @NonNull
    private String content;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
