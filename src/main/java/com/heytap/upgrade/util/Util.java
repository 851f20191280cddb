package com.heytap.upgrade.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the upgrade SDK: the application context that init stores, file MD5 and cleanup.
 */
public final class Util {
    private static volatile Context sAppContext;

    private Util() {
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void setAppContext(Context context) {
        sAppContext = context == null ? null : context.getApplicationContext();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Lower-case hex MD5 of the file; null when it cannot be read.
     */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.debugMsg("getMD5 failed: " + e);
            return null;
        }
    }

    public static boolean deletePackage(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Version of the vendor OS layer; 0 on a device without it.
     */
    public static int getBrandOSVersion() {
        return 0;
    }
}
