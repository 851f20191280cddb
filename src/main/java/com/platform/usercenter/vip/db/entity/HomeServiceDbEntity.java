/*
 * Room entity for the home_service table, whose only column, content, is also its non-null primary
 * key, so each row holds one distinct string.
 */
package com.platform.usercenter.vip.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
@Entity(tableName = "home_service")
public class HomeServiceDbEntity {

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
