/*
 * Converts a FirstServiceGroupsBean and a list of ServiceGroupsBean to Gson JSON strings for Room
 * columns, and parses them back. The methods carry UserInfoAppendInfo names, but all four act only
 * on service-group beans.
 */
package com.platform.usercenter.vip.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.vip.data.entity.FirstServiceGroupsBean;
import com.platform.usercenter.vip.data.entity.ServiceGroupsBean;

import java.lang.reflect.Type;
import java.util.List;

public class ServiceGroupsConverter {
    @TypeConverter
    public static List<ServiceGroupsBean> revertUserInfoAppendInfoProperty(String value) {
        Gson gson = new Gson();
        // The TypeToken captures List<ServiceGroupsBean> so each JSON element becomes a
        // ServiceGroupsBean rather than a map.
        Type type = new TypeToken<List<ServiceGroupsBean>>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public static String converterUserInfoAppendInfoIdentity(FirstServiceGroupsBean value) {
        Gson gson = new Gson();
        return gson.toJson(value);
    }

    @TypeConverter
    public static String converterUserInfoAppendInfoProperty(List<ServiceGroupsBean> value) {
        Gson gson = new Gson();
        return gson.toJson(value);
    }

    @TypeConverter
    public static FirstServiceGroupsBean revertUserInfoAppendInfoIdentity(String value) {
        // Parses the JSON into one FirstServiceGroupsBean; Gson yields null when the stored string
        // is null.
        Gson gson = new Gson();
        return gson.fromJson(value, FirstServiceGroupsBean.class);
    }
}
