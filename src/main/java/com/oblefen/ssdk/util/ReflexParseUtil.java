/*
 * Text helpers for recognizers: keep only the characters a segment type accepts, find Chinese
 * characters with one shared pattern, and check that eight digits form a real past date.
 */
package com.oblefen.ssdk.util;

import com.oblefen.ssdk.constant.SegmentEnum;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReflexParseUtil {
    /**
     * Covers U+4E00 to U+9FA5 only, and is compiled once for every matcher.
     */
    private static final Pattern CN_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");

    private ReflexParseUtil() {
    }

    /** The characters of word that the type accepts, in order; "" for a null word. */
    public static String getValidStr(String word, SegmentEnum segmentEnum) {
        if (word == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(word.length());
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (segmentEnum.valid(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** A new matcher that finds Chinese characters. */
    public static Matcher getCnReflexMatcher() {
        // Each caller gets its own matcher, since a Matcher keeps state; it is reset for each
        // text.
        return CN_PATTERN.matcher("");
    }

    public static boolean commonMatcherReflex(String text, Matcher matcher) {
        // Uses find, not matches, so any matching part is enough, e.g. one Chinese character
        // inside Latin text.
        return text != null && matcher != null && matcher.reset(text).find();
    }

    /**
     * True for a real date written yyyyMMdd, from 1900 up to today.
     */
    public static boolean isVaildBirthday(String yyyyMMdd) {
        if (yyyyMMdd == null || yyyyMMdd.length() != 8) {
            return false;
        }
        for (int i = 0; i < 8; i++) {
            if (!SegmentEnum.NUMBER.valid(yyyyMMdd.charAt(i))) {
                return false;
            }
        }
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields before the month length is read; e.g. 20230229 fails
        // because February 2023 has 28 days.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Compared with now, so today passes and a future date fails.
        return !calendar.after(Calendar.getInstance());
    }
}
