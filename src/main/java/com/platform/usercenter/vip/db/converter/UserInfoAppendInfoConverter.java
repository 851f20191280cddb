/*
 * Serializes the identity and property lists of UserInfoAppendInfoList to JSON with Gson and
 * parses them back. UserInfoAppendDao_Impl calls the converter methods when it binds the
 * identityInfo and propertyInfo columns. It calls the revert methods when it reads those columns.
 */
package com.platform.usercenter.vip.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.vip.db.entity.UserInfoAppendIdentityInfoEntity;
import com.platform.usercenter.vip.db.entity.UserInfoAppendPropertyInfoEntity;

import java.lang.reflect.Type;
import java.util.List;

public class UserInfoAppendInfoConverter {
    @TypeConverter
    public static List<UserInfoAppendIdentityInfoEntity> revertUserInfoAppendInfoIdentity(String value) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type at runtime; without it Gson would return
        // generic maps.
        Type type = new TypeToken<List<UserInfoAppendIdentityInfoEntity>>(){}.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public static List<UserInfoAppendPropertyInfoEntity> revertUserInfoAppendInfoProperty(String value) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserInfoAppendPropertyInfoEntity>>(){}.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public static String converterUserInfoAppendInfoIdentity(List<UserInfoAppendIdentityInfoEntity> value) {
        // The whole list, in its order, becomes one JSON array string stored in a single column.
        Gson gson = new Gson();
        return gson.toJson(value);
    }

    @TypeConverter
    public static String converterUserInfoAppendInfoProperty(List<UserInfoAppendPropertyInfoEntity> value) {
        Gson gson = new Gson();
        return gson.toJson(value);
    }
}
