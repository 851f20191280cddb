/*
 * Resolves a device ID through three tiers: a static in-memory copy, then a preference value, then
 * a file on external storage. A URL-encoded copy is kept alongside. A value read from the file is
 * written back to preferences, and any non-empty result is cached in memory by syncMemoryDeviceId.
 * saveDeviceId writes all three tiers. isRtl is a separate locale helper.
 */
package com.platform.usercenter.vip.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class DeviceIdUtil {
    /**
     * The preference key is the decimal string of this constant's hashCode, not the constant
     * itself. Read and write use the same derivation.
     */
    private static String SP_KEY_DEVICEID = "sp_key_deviceid";

    private static String DEVICE_ID_CONFIG_FILE_PATH =  Environment.getExternalStorageDirectory() + "/ColorOS/.UserCenter/.backup" + "/.DeviceId";

    /**
     * 内存中的  device id
     */
    private static String sDeviceId = "";

    /**
     * 经过url编码后的设备ID
     */
    private static String sDeviceIdByUrlEncode = "";

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        String deviceId = "";
        try {
            // Preferences are checked first; the file is read only when the preference value is
            // empty and the file exists.
            deviceId = (String) BsSpHelper.getSpValue(McBaseApp.getContext(), String.valueOf(SP_KEY_DEVICEID.hashCode()), "", String.class);
            if (TextUtils.isEmpty(deviceId) && new File(DEVICE_ID_CONFIG_FILE_PATH).exists()) {
                deviceId = FileUtils.readStringFromFile(DEVICE_ID_CONFIG_FILE_PATH);
            }

            if (!TextUtils.isEmpty(deviceId)) {
                // This write happens before trimming, so for example "abc\n" is stored as read
                // while "abc" is returned.
                BsSpHelper.setSpValue(McBaseApp.getContext(), String.valueOf(SP_KEY_DEVICEID.hashCode()), deviceId);
            }
            // Trims surrounding whitespace, then removes any remaining newline characters.
            deviceId = deviceId.trim().replace("\n", "");
        } catch (Exception e) {
            McLogUtil.e("getDeviceId device id failed = ", e);
        }
        McLogUtil.i("getDeviceId device id = " + deviceId);
        // An empty result is not cached, so each later call tries storage again until an ID
        // exists.
        syncMemoryDeviceId(deviceId);
        return deviceId;
    }

    /**
     * Returns null rather than an empty string when no ID is available.
     */
    public static String getDeviceIdByUrlEncode() {
        if (!TextUtils.isEmpty(sDeviceIdByUrlEncode)) {
            return sDeviceIdByUrlEncode;
        }
        String deviceId = getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        // Covers the case where getDeviceId returned its cached value while the encoded copy
        // stayed empty, for example after an earlier encoding error.
        if (TextUtils.isEmpty(sDeviceIdByUrlEncode)) {
            try {
                sDeviceIdByUrlEncode = URLEncoder.encode(deviceId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                McLogUtil.e("URLEncoder.encode device id failed = " + e.getMessage());
            }
        }

        return sDeviceIdByUrlEncode;
    }

    /**
     * Ignores empty input. Otherwise it updates memory first, then preferences, then the external
     * file. File errors are logged and swallowed.
     */
    public static void saveDeviceId(Context context, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        McLogUtil.i("DeviceIdUtil saveDeviceId:" + deviceId);
        syncMemoryDeviceId(deviceId);

        BsSpHelper.setSpValue(context, String.valueOf(SP_KEY_DEVICEID.hashCode()), deviceId);
        saveDeviceId2SDCard(deviceId);

    }


    /**
     * 保存device id到SD卡中
     */
    private static void saveDeviceId2SDCard(String deviceId) {
        try {
            // The file is written only when makeSureFileExist reports it is in place. getBytes
            // uses the platform default charset.
            if (FileUtils.makeSureFileExist(DEVICE_ID_CONFIG_FILE_PATH)) {
                FileUtils.saveToFile(new File(DEVICE_ID_CONFIG_FILE_PATH), new ByteArrayInputStream(deviceId.getBytes()));
            }
        } catch (Exception e) {
            McLogUtil.e("DeviceIdUtil saveDeviceId2SDCard exception:", e);
        }

    }

    /**
     * Synchronized so that only one thread at a time sets the plain ID and its encoded copy
     * together.
     */
    private static synchronized void syncMemoryDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        sDeviceId = deviceId;
        try {
            sDeviceIdByUrlEncode = URLEncoder.encode(deviceId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            McLogUtil.e("URLEncoder.encode device id failed = " + e.getMessage());
        }
    }

    /**
     * True when the default locale's text runs right to left, for example Arabic or Hebrew.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
