package com.heytap.nearx.dynamicui.internal.assist.utils;

public final class RapidStringUtils {
    private RapidStringUtils() {
    }

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
