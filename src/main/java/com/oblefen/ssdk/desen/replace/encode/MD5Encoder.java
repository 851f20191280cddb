/*
 * Replaces a value with its MD5 digest written as lowercase hexadecimal, using one lazily created
 * shared instance.
 */
package com.oblefen.ssdk.desen.replace.encode;

import com.oblefen.ssdk.desen.exception.DesensitizeException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * @Description md5加密
 */
public class MD5Encoder implements Encoder {
    private volatile static MD5Encoder singleton;

    public static MD5Encoder getInstance() {
        if (singleton == null) {
            synchronized (MD5Encoder.class) {
                if (singleton == null) {
                    singleton = new MD5Encoder();
                }
            }
        }
        return singleton;
    }

    private MD5Encoder() {
    }

    @Override
    public String encode(String strSrc) {
        try {
            // UTF-8 fixes the byte form, so the same text gives the same digest on any platform.
            byte[] bt = strSrc.getBytes(StandardCharsets.UTF_8);
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bt);
            byte[] b = md.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255. Values below 16 get a
                // leading zero so each byte is exactly two hex digits; for example, 0x0a gives
                // "0a". The 16-byte digest therefore always yields 32 characters.
                int temp = b[i] & 0xff;
                if (temp < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(temp));
            }
            return buf.toString();
        } catch (Exception e) {
            // Any failure, including a null input, surfaces as DesensitizeException.
            throw new DesensitizeException("MD5 encoder error");
        }
    }
}
