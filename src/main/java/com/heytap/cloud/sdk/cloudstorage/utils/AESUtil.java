package com.heytap.cloud.sdk.cloudstorage.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the uploaded files with the secret key the log service hands out: AES/CBC with
 * PKCS5 padding, the key being the first 16 bytes of the key text's SHA-256. Each file gets a random
 * 16-byte IV, sent ahead of the encrypted bytes.
 */
public final class AESUtil {
    private AESUtil() {
    }

    /** The IV and then the encrypted content of the file, or null when it can't be read or the key is empty. */
    public static byte[] encrypt(String secretKey, File file) {
        if (secretKey == null || secretKey.isEmpty()) {
            return null;
        }
        try (InputStream input = new FileInputStream(file)) {
            byte[] content = new byte[(int) file.length()];
            int read = 0;
            while (read < content.length) {
                int n = input.read(content, read, content.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8)), 16);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content, 0, read);
            byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            return result;
        } catch (Exception e) {
            CloudStorageLogUtil.e("AESUtil", "encrypt failed: " + e.getMessage());
            return null;
        }
    }
}
