/*
 * Persists SDK configuration (bucket, public key, manufacturer, server version and caller-keyed
 * move-file entries) in the private SharedPreferences file "OCloudSdkConfig". Each put commits
 * synchronously. The access token, its timestamp and the AES key are kept only in static fields,
 * so they are lost when the process ends and clear does not reset them. The Context argument is
 * unused on those paths.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefUtils {
    /**
     * These three fields live only in memory and are shared by all callers in the process.
     */
    private static String ACCESS_TOKEN = "";
    private static long ACCESS_TOKEN_TIMESTAMP = 0;
    private static String AES_SECRET_KEY = "";
    private static final String BUCKET = "bucket";
    private static final String MANUFACTURER = "manufacturer";
    private static final String PUBLIC_KEY = "publicKey";
    private static final String SERVER_VERSION = "serverVersion";
    private static final String TAG = "SharedPrefUtils";
    private static final String UPLOAD_HOST = "uploadHost";
    private static final String name = "OCloudSdkConfig";

    public static void clear(Context context) {
        // Removes every key in the preferences file, including move-file entries, but leaves the
        // in-memory token, timestamp and key untouched.
        SharedPreferences.Editor edit = getEditor(context);
        edit.clear();
        edit.commit();
    }

    public static String getAppPublicKey(Context context) {
        return getSharedPreferences(context).getString(PUBLIC_KEY, "");
    }

    public static String getBucket(Context context) {
        return getSharedPreferences(context).getString(BUCKET, "");
    }

    public static int getManufacturer(Context context) {
        // Returns -1 when no manufacturer has been stored.
        return getSharedPreferences(context).getInt(MANUFACTURER, -1);
    }

    public static String getMoveFile(Context context, String key) {
        // Move-file entries share the file with the fixed keys, so a caller key must not equal
        // "bucket", "publicKey", "manufacturer" or "serverVersion", or it would overwrite that
        // setting.
        return getSharedPreferences(context).getString(key, "");
    }

    public static long getServerVersion(Context context) {
        // Returns 0 when no server version has been stored.
        return getSharedPreferences(context).getLong(SERVER_VERSION, 0);
    }

    public static void putAppPublicKey(Context context, String publicKey) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putString(PUBLIC_KEY, publicKey);
        // commit writes to disk before returning, which blocks the calling thread for the write.
        edit.commit();
    }

    public static void putBucket(Context context, String bucket) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putString(BUCKET, bucket);
        edit.commit();
    }

    public static void putManufacturer(Context context, int manufacturer) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putInt(MANUFACTURER, manufacturer);
        edit.commit();
    }

    public static void putServerVersion(Context context, long serverVersion) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putLong(SERVER_VERSION, serverVersion);
        edit.commit();
    }

    public static void removeMoveFile(Context context, String key) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.remove(key);
        edit.commit();
    }

    public static void setMoveFile(Context context, String key, String value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putString(key, value);
        edit.commit();
    }

    public static String getAccessToken(Context context) {
        return ACCESS_TOKEN;
    }

    public static Long getAccessTokenTimestamp(Context context) {
        // The stored timestamp is boxed into a Long, and it is 0 until putAccessTokenTimestamp is
        // called.
        return Long.valueOf(ACCESS_TOKEN_TIMESTAMP);
    }

    public static String getAesSecretKey(Context context) {
        return AES_SECRET_KEY;
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putAccessToken(Context context, String accessToken) {
        ACCESS_TOKEN = accessToken;
    }

    public static void putAccessTokenTimestamp(Context context, long timestamp) {
        ACCESS_TOKEN_TIMESTAMP = timestamp;
    }

    public static void putAesSecretToken(Context context, String aesSecretKey) {
        // Stores the value that getAesSecretKey returns.
        AES_SECRET_KEY = aesSecretKey;
    }
}
