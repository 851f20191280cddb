package com.platform.usercenter.mctools.datastructure;

/**
 * String checks used across the app.
 */
public class StringUtil {


    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** True for null, "", blanks only, or the text "null". */
    public static boolean isEmptyOrNull(CharSequence str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        return s.isEmpty() || "null".equalsIgnoreCase(s);
    }
}
