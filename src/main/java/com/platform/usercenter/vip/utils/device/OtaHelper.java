/*
 * Reads system-update state from a system update provider, using one of two methods chosen by
 * platform level. On R and later it calls a provider method that returns a Bundle holding a JSON
 * string under "data". Before R it queries a cursor of status columns. Each lookup tries a primary
 * URI and then a second one, and failures are logged and turned into false or an empty string
 * instead of being thrown. getOsVersionName prefers the pending update's JSON and otherwise builds
 * a name from device properties, while the jump helpers take their intent from ThirdActionHelper.
 */
package com.platform.usercenter.vip.utils.device;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaHelper {

    private static final String TAG = "OtaHelper";
    /**
     * The provider URIs and query URLs are stored encoded and decoded through
     * McCommonXor8Provider; the URL strings are decoded again on each query.
     */
    private static final Uri CONTENT_URI = Uri
            .parse(McCommonXor8Provider.getNormalStrByDecryptXOR8("kgf|mf|2''kge&gxxg&g|i'xcoDa{|"));
    private static final Uri CONTENT_URI_NEW = Uri
            .parse(McCommonXor8Provider.getNormalStrByDecryptXOR8("kgf|mf|2''kge&gxd}{&g|i'xcoDa{|"));
    private static final String OTA_URL = "kgf|mf|2''kge&gxxg&g|i'xi|k`";
    private static final String OTA_URL_NEW = "kgf|mf|2''kge&gxd}{&g|i'xi|k`";
    private static final String CALL_EXTERNAL_GET_OTA_INFO = "callExternalGetOtaInfo";
    private static final String DATA = "data";
    private static final String HAVE_UPDATE = "have_update";
    private static final String OTA_STATUS = "ota_status";
    /**
     * Before R, a status counts as a pending update only when it lies strictly between these
     * bounds, so values 1 to 13 pass and 0 or 14 do not.
     */
    private static final int OTA_STATUS_INSTALL_IN_RECOVERY = 14;
    private static final int OTA_STATUS_NO_UPDATE = 0;
    private static final String SILENCE_UPDATE = "silence_update";
    private static final int SILENCE = 1;
    private static final int NO_SILENCE = 0;
    private static final String NOTICE_TYPE = "notice_type";
    /**
     * Bit tested in notice_type for silent updates: notice_type 3 passes (3 & 2 == 2) and 1 fails.
     */
    private static final int INTERFACE_SHOW = 2;

    /**
     * While an update is pending, the result comes only from the update JSON. Empty or malformed
     * JSON makes the JSONObject constructor throw, and the method returns "" without using device
     * properties. Otherwise it uses the display version, or the plain OS version when that is
     * empty, removes every "V" and "v", and adds a fixed prefix, so "V13.1" becomes the prefix
     * plus "13.1".
     */
    public static String getOsVersionName(Context context) {
        if (OtaHelper.isOtaHasUpdate(context)) {
            String result = "";
            try {
                String otaInfo = OtaHelper.getOtaInfo(context);
                JSONObject jsonObject = new JSONObject(otaInfo);
                result = jsonObject.optString(McCommonXor8Provider.getNormalStrByDecryptXOR8("fm\u007fWkgdgzG[^mz"));
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
            }
            return result;
        }

        String osDisplayVersion = McDeviceInfoUtil.getOsDisplayVersion();
        if (TextUtils.isEmpty(osDisplayVersion)) {
            osDisplayVersion = McDeviceInfoUtil.getOsVersion();
        }
        if (TextUtils.isEmpty(osDisplayVersion)) {
            return "";
        }
        osDisplayVersion = osDisplayVersion.replace("V", "");
        osDisplayVersion = osDisplayVersion.replace("v", "");
        return "ColorOS " + osDisplayVersion;
    }

    /**
     * An unstable client makes a crash of the provider process show up here as an exception that
     * is caught and logged. The client is closed in finally on every path, and the result is null
     * when neither URI resolves or the call throws.
     */
    private static Bundle getOtaBundle(Context context) {
        Bundle result = null;
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(CONTENT_URI);
            if (client == null) {
                client = context.getContentResolver().acquireUnstableContentProviderClient(CONTENT_URI_NEW);
            }
            if (client != null) {
                result = client.call(CALL_EXTERNAL_GET_OTA_INFO, null, null);
            } else if (client != null) {
                result = client.call(CALL_EXTERNAL_GET_OTA_INFO, null, null);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, "Get ota info error: " + e.getMessage());
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return result;
    }

    /**
     * On R and later, isSupportOtaCheck already calls the provider, so this path makes the
     * provider call twice. The result is null if the bundle has no "data" key.
     */
    public static String getOtaInfo(Context context) {
        if (OtaHelper.isSupportOtaCheck(context)) {
            Bundle bundle = getOtaBundle(context);
            if (bundle != null) {
                return bundle.getString(DATA);
            }
        }
        return "";
    }

    public static boolean isOtaHasUpdate(Context context) {
        if (Version.hasR()) {
            return isOtaHasUpdateR(context);
        } else {
            return isOtaHasUpdateQ(context);
        }
    }

    /**
     * Only the first row is read. If a silence_update column exists, a silent update counts only
     * when notice_type has the INTERFACE_SHOW bit: status 5 with silence 1 and notice_type 0 gives
     * false, and with notice_type 2 it gives true. The early returns still go through finally, so
     * the cursor is closed.
     */
    private static boolean isOtaHasUpdateQ(Context context) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            try {
                cursor = context.getContentResolver()
                        .query(Uri.parse(McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_URL)), null, null, null, null);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
            if (cursor == null) {
                try {
                    cursor = context.getContentResolver()
                            .query(Uri.parse(McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_URL_NEW)), null, null, null, null);
                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
            }
            if (cursor != null && cursor.moveToFirst()) {
                int ota_update_status = cursor.getInt(cursor.getColumnIndex(OTA_STATUS));
                if ((ota_update_status <= OTA_STATUS_NO_UPDATE) || (ota_update_status >= OTA_STATUS_INSTALL_IN_RECOVERY)) {
                    McLogUtil.w(TAG, "no update!");
                    return false;
                }
                int columnIndex = cursor.getColumnIndex(SILENCE_UPDATE);
                // A value of -1 means the table has no silence_update column, so the silent check
                // is skipped and any in-range status counts.
                if (columnIndex != -1) {
                    McLogUtil.i(TAG, "silence update is exists in this db!");
                    int ota_in_background = cursor.getInt(columnIndex);
                    int notice_type = cursor.getInt(cursor.getColumnIndex(NOTICE_TYPE));
                    if (ota_in_background == SILENCE) {
                        if ((notice_type & INTERFACE_SHOW) != INTERFACE_SHOW) {
                            McLogUtil.w(TAG, "slince update no show ui!");
                            return false;
                        }
                    }
                }
                result = true;
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, "Got Exception while getOTACount." + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * optBoolean yields false when "have_update" is missing; null or empty data and parse errors
     * also give false.
     */
    private static boolean isOtaHasUpdateR(Context context) {
        Bundle bundle = getOtaBundle(context);
        if (bundle == null) {
            return false;
        }
        String data = bundle.getString(DATA);
        if (data == null || data.length() == 0) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            return jsonObject.optBoolean(HAVE_UPDATE);
        } catch (Exception e) {
            McLogUtil.e(TAG, "Format ota json error: " + e.getMessage());
        }
        return false;
    }

    /**
     * The provider check runs first, so the jump intent is built only when the provider answers.
     */
    public static boolean isOtaSupport(Context context) {
        if (!OtaHelper.isSupportOtaCheck(context)) {
            McLogUtil.w(TAG, "isOtaSupport isSupportOtaCheck is false");
            return false;
        }
        if (!OtaHelper.isSupportOtaJump(context)) {
            McLogUtil.w(TAG, "isOtaSupport isSupportOtaJump is false");
            return false;
        }
        return true;
    }

    public static boolean isSupportOtaCheck(Context context) {
        if (Version.hasR()) {
            return isSupportOtaCheckR(context);
        } else {
            return isSupportOtaCheckQ(context);
        }
    }

    /**
     * Support means only that a query on either URL returns a non-null cursor, which is closed
     * without being read. A failure on the first URL still lets the second be tried, and a failure
     * on the second returns false.
     */
    private static boolean isSupportOtaCheckQ(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(Uri.parse(McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_URL)), null, null, null, null);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        if (cursor != null) {
            cursor.close();
            return true;
        }
        try {
            cursor = context.getContentResolver()
                    .query(Uri.parse(McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_URL_NEW)), null, null, null, null);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return false;
        }
        if (cursor == null) {
            return false;
        }
        cursor.close();
        return true;
    }

    private static boolean isSupportOtaCheckR(Context context) {
        Bundle bundle = getOtaBundle(context);
        if (bundle == null) {
            return false;
        }
        String data = bundle.getString(DATA);
        return !(data == null || data.length() == 0);
    }

    /**
     * Does nothing when no intent is available; exceptions from startActivity are not caught here.
     */
    public static void jumpOta(Context context) {
        Intent intent = ThirdActionHelper.getOtaJumpIntent(context);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isSupportOtaJump(Context context) {
        Intent intent = ThirdActionHelper.getOtaJumpIntent(context);
        return intent != null;
    }
}
