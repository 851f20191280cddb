/*
 * Replaces a value with its 32-byte SHA-256 digest, turned into text by StringUtils.byteToHex,
 * using one lazily created shared instance.
 */
package com.oblefen.ssdk.desen.replace.encode;

import com.oblefen.ssdk.desen.exception.DesensitizeException;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description SHA-256 加密
 */
public class SHA256Encoder implements Encoder {
    private volatile static SHA256Encoder singleton;

    public static SHA256Encoder getInstance() {
        if (singleton == null) {
            synchronized (SHA256Encoder.class) {
                if (singleton == null) {
                    singleton = new SHA256Encoder();
                }
            }
        }
        return singleton;
    }

    private SHA256Encoder() {
    }

    @Override
    public String encode(String strSrc) {
        try {
            MessageDigest alg = MessageDigest.getInstance("SHA-256");
            // getBytes without a charset uses the platform default encoding, so the bytes hashed
            // for non-ASCII text follow that setting.
            alg.update(strSrc.getBytes());
            byte[] bytes = alg.digest();
            return StringUtils.byteToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Only a missing algorithm becomes DesensitizeException; a null input throws
            // NullPointerException from getBytes.
            throw new DesensitizeException("SHA256 encoder error");
        }
    }

}
