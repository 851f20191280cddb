/*
 * Holds small string helpers for decoding UTF-8 JSON bodies, joining arrays plainly or as quoted
 * items, keeping only printable ASCII, and encoding UTF-8 bytes.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class StringUtils {
    public static JSONObject buildJsonResp(byte[] body) throws Exception {
        // An empty body gives an empty JSONObject instead of a parse error. A null body throws
        // NullPointerException here.
        String json = new String(body, "utf-8");
        if (isNullOrEmpty(json)) {
            return new JSONObject();
        }
        return new JSONObject(json);
    }

    /**
     * A null array gives null. Null elements add nothing, but their separators stay, so {"a",
     * null, "b"} with "," gives "a,,b". The capacity is only a sizing guess taken from the first
     * element.
     */
    public static String join(String[] parts, String separator) {
        int capacity;
        if (parts == null) {
            return null;
        }
        int length = parts.length;
        int separatorLength = (separator == null || separator.equals("")) ? 0 : separator.length();
        if (length == 0) {
            capacity = 0;
        } else {
            capacity = (separatorLength + (parts[0] == null ? 16 : parts[0].length())) * length;
        }
        StringBuilder sb = new StringBuilder(capacity);
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            if (parts[i] != null) {
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Each element is wrapped in double quotes and separated by commas, so {"a", "b"} gives
     * "a","b". A null array or null first element throws NullPointerException.
     */
    public static String jsonJoin(String[] parts) {
        int length = parts.length;
        StringBuilder sb = new StringBuilder(length == 0 ? 0 : (parts[0].length() + 3) * length);
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('\"');
            sb.append(parts[i]);
            sb.append('\"');
        }
        return sb.toString();
    }

    public static String strip(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // Only chars 32 to 126 are kept, so tabs, newlines and non-ASCII letters are removed:
            // "a\tb" becomes "ab".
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
            // Java requires every platform to support UTF-8, so this branch is not reached.
            throw new AssertionError(e);
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || "".equals(str);
    }
}
