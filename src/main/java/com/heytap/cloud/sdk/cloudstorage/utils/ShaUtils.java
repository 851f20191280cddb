/*
 * Hashes text with SHA-256 into 64 lower-case hex characters. Unlike MD5Utils, it lets
 * NoSuchAlgorithmException reach the caller.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of text, as lower-case hex.
 */
public final class ShaUtils {
    private ShaUtils() {
    }

    public static String Sha256(String text) throws NoSuchAlgorithmException {
        // String.valueOf makes a null text hash as the four characters "null".
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
