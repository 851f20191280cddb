package com.oblefen.ssdk.desen.util;

import java.util.Collection;

public class StringUtils {
    private static final String EMPTY = "";
    private static final int PAD_LIMIT = 1024;

    /**
     * Each byte becomes exactly two lowercase hex digits, so the result is 2 × bytes.length
     * characters long. For example, {10, -1} gives "0aff". An empty array gives "".
     */
    public static String byteToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (i < bytes.length) {
            // Masking with 255 maps the signed byte to 0..255, so -1 becomes "ff" and not
            // "ffffffff".
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                // Appending int 0 adds the character '0'. This pads single-digit values such as 10
                // -> "a" to "0a".
                stringBuffer.append(0);
            }
            stringBuffer.append(hexString);
            i++;
        }
        return stringBuffer.toString();
    }

    /**
     * An empty collection returns false. An empty suffix in it matches any str.
     */
    public static boolean endsWithCollection(String str, Collection<String> collection) {
        for (String endsWith : collection) {
            if (str.endsWith(endsWith)) {
                return true;
            }
        }
        return false;
    }

    public static String getMultiSymbol(String symbol, int count) {
        // The capacity counts repetitions, not characters. A negative count makes this constructor
        // throw, and zero returns "".
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(symbol);
        }
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A null str stays null and a negative len gives "". A len at or past the length returns str
     * itself. For example, left("abcdef", 2) is "ab".
     */
    public static String left(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len < 0) {
            return EMPTY;
        }
        return str.length() <= len ? str : str.substring(0, len);
    }

    public static String right(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len < 0) {
            return EMPTY;
        }
        // Keeps the last len characters, so right("abcdef", 2) is "ef".
        return str.length() <= len ? str : str.substring(str.length() - len);
    }

    public static boolean startWithCollection(String str, Collection<String> collection) {
        for (String startsWith : collection) {
            if (str.startsWith(startsWith)) {
                return true;
            }
        }
        return false;
    }

    public static String captureName(String str) {
        // An empty str throws StringIndexOutOfBoundsException.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    public static boolean containsIgnoreCase(String str, String searchStr) {
        return str.toLowerCase().contains(searchStr.toLowerCase());
    }

    public static String generateKeyName(String labelCode, String configName, String fieldName) {
        // configName comes first, so ("b", "a", "c") gives "a.b.c".
        return configName + "." + labelCode + "." + fieldName;
    }
}
