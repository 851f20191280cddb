/*
 * File helpers for config files: a hex MD5 digest of a file's bytes, and a read of a file's UTF-8
 * text.
 */
package com.platform.usercenter.configcenter.util;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件操作
 */
public class ConfigFileUtil {
    public static String getMD5(File file) {
        // A null or missing file gives "", while a read or algorithm failure below gives null, so
        // callers can tell the two cases apart.
        if (file == null || !file.exists()) {
            return "";
        }
        BigInteger bigInt = null;
        try (FileInputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] digestBytes = digest.digest();
            // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so a digest
            // starting with byte 0x0f gives a 31-character string instead of 32.
            bigInt = new BigInteger(1, digestBytes);
        } catch (NoSuchAlgorithmException e) {
            McLogUtil.e(e);
        } catch (IOException e) {
            McLogUtil.e(e);
        }
        if (bigInt == null) {
            return null;
        }
        return bigInt.toString(16);
    }

    /**
     * 从文件中读取字符串
     */
    public static String readStringFromFile(File file) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        // A missing file throws here to the caller; read errors later are logged and return
        // whatever text was read so far.
        FileInputStream fs = new FileInputStream(file);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(fs, "UTF-8"))) {
            String line;
            // readLine strips line terminators and nothing is appended in their place, so "a\nb"
            // reads back as "ab".
            while ((line = in.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
        return stringBuilder.toString();
    }
}
