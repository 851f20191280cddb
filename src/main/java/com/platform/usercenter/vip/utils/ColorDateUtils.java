package com.platform.usercenter.vip.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date and locale helpers of the member pages.
 */
public class ColorDateUtils {

    private final Context mContext;

    public ColorDateUtils(Context context) {
        mContext = context;
    }

    /**
     * True when the context's current locale is Chinese.
     */
    public boolean isChinese() {
        Locale locale = mContext.getResources().getConfiguration().locale;
        return locale != null && Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }

    /**
     * Parses the date text with the pattern and returns its epoch milliseconds. The date comes
     * first, as the callers of DyUtilMethod.dateFormat pass it.
     */
    public static long getTime(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }
}
