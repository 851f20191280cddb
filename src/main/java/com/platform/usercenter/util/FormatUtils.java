/*
 * Formats epoch-millisecond timestamps as text in the locale McTimeInfoHelper reports for the
 * given context.
 */
package com.platform.usercenter.util;

import android.content.Context;

import com.platform.usercenter.mctools.time.McTimeInfoHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtils {
    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * threads; the default time zone applies.
     */
    public static String simpleDataFormat(long timestamp, String template,Context mContext) {
        Date date = new Date(timestamp);

        SimpleDateFormat format = new SimpleDateFormat(template, McTimeInfoHelper.getCurrentLocale(mContext));
        return format.format(date);
    }


    public static String timestamp2FormatTime(long timestamp,Context mContext) {
        // Month and day have no leading zeros, while hours use the 24-hour clock with two digits.
        return simpleDataFormat(timestamp, "yyyy/M/d HH:mm",mContext);
    }
}
