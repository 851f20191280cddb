/*
 * toMD5 encodes the string as UTF-8, digests it through toMD5Byte and writes each of the 16 digest
 * bytes as two hex digits, high half first.
 */
package com.heytap.nearx.dynamicui.internal.assist.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for scripts: as bytes, or as 32 lowercase hex characters.
 */
public final class MD5 {
    private MD5() {
    }

    public static byte[] toMD5Byte(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm becomes an unchecked exception, so callers need no checked
            // handling.
            throw new IllegalStateException(e);
        }
    }

    public static byte[] toMD5Byte(String source) {
        return toMD5Byte(source.getBytes(StandardCharsets.UTF_8));
    }

    public static String toMD5(String source) {
        StringBuilder sb = new StringBuilder(32);
        for (byte b : toMD5Byte(source)) {
            // The mask drops sign extension: byte -1 gives (-1 >> 4) & 0xf = 15 and -1 & 0xf = 15,
            // so "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
