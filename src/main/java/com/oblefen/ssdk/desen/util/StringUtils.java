package com.oblefen.ssdk.desen.util;

import java.util.Collection;

public class StringUtils {
    private static final String EMPTY = "";
    private static final int PAD_LIMIT = 1024;

    /**
     * Each byte becomes exactly two lowercase hex digits, so the result is 2 × bArr.length
     * characters long. For example, {10, -1} gives "0aff". An empty array gives "".
     */
    public static String byteToHex(byte[] bArr) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (i < bArr.length) {
            // Masking with 255 maps the signed byte to 0..255, so -1 becomes "ff" and not
            // "ffffffff".
            String hexString = Integer.toHexString(bArr[i] & 255);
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

    public static String getMultiSymbol(String str, int i) {
        // The capacity counts repetitions, not characters. A negative i makes this constructor
        // throw, and zero returns "".
        StringBuilder sb = new StringBuilder(i);
        for (int i2 = 0; i2 < i; i2++) {
            sb.append(str);
        }
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A null str stays null and a negative i gives "". An i at or past the length returns str
     * itself. For example, left("abcdef", 2) is "ab".
     */
    public static String left(String str, int i) {
        if (str == null) {
            return null;
        }
        if (i < 0) {
            return EMPTY;
        }
        return str.length() <= i ? str : str.substring(0, i);
    }

    public static String right(String str, int i) {
        if (str == null) {
            return null;
        }
        if (i < 0) {
            return EMPTY;
        }
        // Keeps the last i characters, so right("abcdef", 2) is "ef".
        return str.length() <= i ? str : str.substring(str.length() - i);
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

    public static boolean containsIgnoreCase(String str, String str2) {
        return str.toLowerCase().contains(str2.toLowerCase());
    }

    public static String generateKeyName(String str, String str2, String str3) {
        // str2 comes first, so ("b", "a", "c") gives "a.b.c".
        return str2 + "." + str + "." + str3;
    }
}
