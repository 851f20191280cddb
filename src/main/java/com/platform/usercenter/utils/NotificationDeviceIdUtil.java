/*
 * Resolves a device id through a fallback chain of in-memory cache, preference store, a file on
 * external storage and finally the account entity, and returns it with surrounding whitespace and
 * newlines removed. A non-empty result is written back to preferences and cached in two static
 * fields, one raw and one URL-encoded, through syncMemoryDeviceId. saveDeviceId pushes a new id
 * into all three places: memory first, then preferences, then the external file. Because empty ids
 * never reach the caches, each call that finds nothing runs the whole chain again.
 */
package com.platform.usercenter.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.util.McSpHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NotificationDeviceIdUtil {
    private static String SP_KEY_DEVICEID = "sp_key_deviceid";
    /**
     * 设备号标识SD卡文件
     */
    private static String DEVICE_ID_CONFIG_FILE_PATH = Environment.getExternalStorageDirectory() + "/ColorOS/.UserCenter/.backup/.DeviceId";
    /**
     * 从内存获取的手机id
     */
    private static String sDeviceId = "";

    private static String sDeviceIdByUrlEncode = "";

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        String deviceId = "";
        try {
            // The preference key is the decimal string of the key name's hashCode, not the name
            // itself; the read, write-back and saveDeviceId all derive it the same way and must
            // stay in step.
            deviceId = McSpHelper.getStore(McBaseApp.getContext()).getString(String.valueOf(SP_KEY_DEVICEID.hashCode()), "");
            if (TextUtils.isEmpty(deviceId)) {
                // The external file is consulted only when preferences hold nothing.
                if (new File(DEVICE_ID_CONFIG_FILE_PATH).exists()) {
                    deviceId = FileUtils.readStringFromFile(DEVICE_ID_CONFIG_FILE_PATH);
                }
            }
            if (TextUtils.isEmpty(deviceId)) {
                PublicAccountEntity publicAccount = CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext());
                if (publicAccount != null) {
                    deviceId = publicAccount.deviceId;
                }
            }

            // The value stored here is the untrimmed one; only the returned and cached copy is
            // cleaned below.
            if (!TextUtils.isEmpty(deviceId)) {
                McSpHelper.getStore(McBaseApp.getContext()).putString(String.valueOf(SP_KEY_DEVICEID.hashCode()), deviceId);
            }
            // Trim first, then drop inner newlines: " ab\ncd \n" becomes "ab\ncd" and then "abcd".
            deviceId = deviceId.trim().replace("\n", "");
        } catch (Exception e) {
            McLogUtil.e(e);
            McLogUtil.e("getDeviceId device id failed = " + e.getMessage());
        }
        McLogUtil.i("getDeviceId device id = " + deviceId);
        syncMemoryDeviceId(deviceId);
        return deviceId;
    }

    public static String getDeviceIdByUrlEncode() {
        if (!TextUtils.isEmpty(sDeviceIdByUrlEncode)) {
            return sDeviceIdByUrlEncode;
        }
        String deviceId = NotificationDeviceIdUtil.getDeviceId();
        // Yields null, not an empty string, when no id can be found.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        if (TextUtils.isEmpty(sDeviceIdByUrlEncode)) {
            try {
                sDeviceIdByUrlEncode = URLEncoder.encode(deviceId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                McLogUtil.e("URLEncoder.encode device id failed = " + e.getMessage());
            }
        }
        return sDeviceIdByUrlEncode;
    }

    public static void saveDeviceId(Context context, String newDeviceId) {
        if (TextUtils.isEmpty(newDeviceId)) {
            return;
        }
        // Memory is updated before storage so later getters see the new id even if a write below
        // fails.
        syncMemoryDeviceId(newDeviceId);
        McSpHelper.getStore(context).putString(String.valueOf(SP_KEY_DEVICEID.hashCode()), newDeviceId);
        saveDeviceId2SDCard(newDeviceId);
    }

    private static void saveDeviceId2SDCard(String newDeviceId) {
        try {
            // The file is written only if makeSureFileExist returns true; the bytes use the
            // platform default charset.
            if (FileUtils.makeSureFileExist(DEVICE_ID_CONFIG_FILE_PATH)) {
                File file = new File(DEVICE_ID_CONFIG_FILE_PATH);
                FileUtils.saveToFile(file, new ByteArrayInputStream(newDeviceId.getBytes()));
            }
        } catch (Exception e) {
            McLogUtil.e(e);
            McLogUtil.e("DeviceIdUtil saveDeviceId2SDCard exception:" + e.getMessage());
        }
    }

    /**
     * Ignores empty ids so a failed lookup never clears a previously cached value.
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
}
