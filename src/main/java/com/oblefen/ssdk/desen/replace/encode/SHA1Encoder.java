/*
 * Replaces a value with its 20-byte SHA-1 digest, turned into text by StringUtils.byteToHex, using
 * one lazily created shared instance.
 */
package com.oblefen.ssdk.desen.replace.encode;

import com.oblefen.ssdk.desen.exception.DesensitizeException;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description SHA-1 加密
 */
public class SHA1Encoder implements Encoder {
    private volatile static SHA1Encoder singleton;

    public static SHA1Encoder getInstance() {
        if (singleton == null) {
            synchronized (SHA1Encoder.class) {
                if (singleton == null) {
                    singleton = new SHA1Encoder();
                }
            }
        }
        return singleton;
    }

    private SHA1Encoder() {
    }

    @Override
    public String encode(String strSrc) {
        try {
            MessageDigest alg = MessageDigest.getInstance("SHA-1");
            // getBytes without a charset uses the platform default encoding, so the bytes hashed
            // for non-ASCII text follow that setting.
            alg.update(strSrc.getBytes());
            byte[] bytes = alg.digest();
            return StringUtils.byteToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Only a missing algorithm becomes DesensitizeException; a null input throws
            // NullPointerException from getBytes.
            throw new DesensitizeException("SHA1 encoder error");
        }
    }

}
