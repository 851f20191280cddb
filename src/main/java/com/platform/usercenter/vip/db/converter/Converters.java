/*
 * Maps Date values to epoch-millisecond Long values and back for Room, passing null through
 * unchanged in both directions.
 */
package com.platform.usercenter.vip.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}
