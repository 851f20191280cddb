package com.heytap.cloud.sdk.cloudstorage.utils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class StringUtils {
    /**
     * An empty body gives an empty JSONObject. Malformed JSON throws JSONException.
     */
    public static JSONObject buildJsonResp(byte[] bArr) throws Exception {
        String str = new String(bArr, "utf-8");
        if (isNullOrEmpty(str)) {
            return new JSONObject();
        }
        return new JSONObject(str);
    }

    /**
     * A null array returns null. Null elements add nothing, but the separator still appears, so
     * {"a", null, "b"} joined with "," gives "a,,b". The capacity is only a size estimate: first
     * element length plus separator, times the count, with 16 used for a null first element.
     */
    public static String join(String[] strArr, String str) {
        int i;
        if (strArr == null) {
            return null;
        }
        int length = strArr.length;
        int length2 = (str == null || str.equals("")) ? 0 : str.length();
        if (length == 0) {
            i = 0;
        } else {
            i = (length2 + (strArr[0] == null ? 16 : strArr[0].length())) * length;
        }
        StringBuilder sb = new StringBuilder(i);
        for (int i2 = 0; i2 < length; i2++) {
            if (i2 > 0) {
                sb.append(str);
            }
            if (strArr[i2] != null) {
                sb.append(strArr[i2]);
            }
        }
        return sb.toString();
    }

    /**
     * Quotes each element and separates them with commas, without brackets, so {"a", "b"} gives
     * "a","b". Nothing inside an element is escaped.
     */
    public static String jsonJoin(String[] strArr) {
        int length = strArr.length;
        StringBuilder sb = new StringBuilder(length == 0 ? 0 : (strArr[0].length() + 3) * length);
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('\"');
            sb.append(strArr[i]);
            sb.append('\"');
        }
        return sb.toString();
    }

    /**
     * Keeps only printable ASCII, codes 32 to 126. Control characters, DEL and all non-ASCII
     * characters are dropped.
     */
    public static String strip(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt > 31 && charAt < 127) {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    public static byte[] utf8Bytes(String str) {
        try {
            return str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this exception cannot occur in practice.
            throw new AssertionError(e);
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || "".equals(str);
    }
}
