package com.platform.usercenter.vip.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

@Keep
@Entity(tableName = "user_infoappendinfo")
public class UserInfoAppendInfoList {

    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private List<UserInfoAppendIdentityInfoEntity> identityInfo;
    private List<UserInfoAppendPropertyInfoEntity> propertyInfo;


    public int getId() {
        return id;
    }

    public List<UserInfoAppendIdentityInfoEntity> getIdentityInfo() {
        return identityInfo;
    }

    public List<UserInfoAppendPropertyInfoEntity> getPropertyInfo() {
        return propertyInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityInfo(List<UserInfoAppendIdentityInfoEntity> identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setPropertyInfo(List<UserInfoAppendPropertyInfoEntity> propertyInfo) {
        this.propertyInfo = propertyInfo;
    }
}
