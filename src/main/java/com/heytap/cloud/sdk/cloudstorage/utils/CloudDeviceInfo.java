/*
 * Collects device and app attributes for the cloud storage SDK from system properties (read
 * through SystemPropertiesGet), Build.MODEL, the package manager and the default locale. init
 * copies a region-mark override, a device id and a device-id callback from OCloudSdkOptions into
 * static fields, and getOSRegionMark, getDeviceId and getEncryptDeviceIMEI read those fields, so
 * init must run first for the overrides to apply. Region marks come from the override when it is
 * set, otherwise from three properties tried in turn. Every region result passes through
 * formatRegion, which maps "OC" to "CN".
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.cloud.sdk.cloudstorage.common.IDeviceIdCallback;
import com.heytap.cloud.sdk.cloudstorage.common.OCloudSdkOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CloudDeviceInfo {
    private static final String CLOUD_ENCRYPT_IMEI_PRE = "SHA-";
    private static final String OS_AFTER_SALE_REGION = "ro.oppo.aftersale.region";
    private static final String OS_COUNTRY_REGION_CN = "CN";
    private static final String OS_COUNTRY_REGION_EUEX = "EUEX";
    private static final String OS_EXP_FEATURE_NAME = "oppo.version.exp";
    private static final String OS_OTA_VERSION = "ro.build.version.ota";
    private static final String OS_PHONE_MARKET_NAME = "ro.oppo.market.name";
    private static final String OS_REGION = "persist.sys.oppo.region";
    private static final String OS_REGION_MARK = "ro.oppo.regionmark";
    private static final String OS_REGION_MARK_OPLUS = "ro.vendor.oplus.regionmark";
    private static final String OS_ROM_VERSION = "ro.build.version.opporom";
    private static final String TAG = "Device";
    private static String sCustomRegionMark = null;
    private static String sDeviceId = null;
    private static IDeviceIdCallback sDeviceIdCallback = null;

    /**
     * The version code is written as decimal text, so a failed package lookup yields "-1".
     */
    public static String getAPPVersion(Context context) {
        return Integer.toString(getAPPVersionCode(context));
    }

    /**
     * "CN" is passed to SystemPropertiesGet as the fallback value, and the result is normalized by
     * formatRegion like the other region getters.
     */
    public static String getCurRegion(Context context) {
        return formatRegion(SystemPropertiesGet.get(context, OS_REGION, "CN"));
    }

    /**
     * An id given to init wins and the callback is never asked. Otherwise the callback's answer is
     * cached in sDeviceId, so a non-empty answer ends further callback calls, while a null or
     * empty answer makes the next call ask again.
     */
    public static String getDeviceId() {
        // Lazily ask the host app for the device id when none was configured
        if (TextUtils.isEmpty(sDeviceId)) {
            IDeviceIdCallback callback = sDeviceIdCallback;
            if (callback != null) {
                sDeviceId = callback.getDeviceId();
            }
        }
        return sDeviceId;
    }

    public static String getDeviceMarketName(Context context) {
        // When the market-name property is empty the hardware model from Build.MODEL is returned
        // instead.
        String marketName = SystemPropertiesGet.get(context, OS_PHONE_MARKET_NAME);
        if (TextUtils.isEmpty(marketName)) {
            return Build.MODEL;
        }
        return marketName;
    }

    public static String getDeviceMarketNameByURLEncoder(Context context) {
        // The name is encoded as UTF-8 form data so it can go into a URL, so "Phone X" becomes
        // "Phone+X". If encoding fails, the raw name is returned.
        String marketName = getDeviceMarketName(context);
        if (!TextUtils.isEmpty(marketName)) {
            try {
                return URLEncoder.encode(marketName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return marketName;
    }

    /**
     * Outside the EUEX region mark the device id is returned unchanged. A null id becomes "", so
     * the result is never null.
     */
    public static String getEncryptDeviceIMEI(Context context) {
        String imei = getDeviceId();
        try {
            // In the EUEX region the device id is only sent hashed
            if ("EUEX".equals(getOSRegionMark(context))) {
                // The id is replaced by its ShaUtils.Sha256 value. The "SHA-" prefix is added only
                // when that value is non-empty, so receivers can tell a hashed id from a raw one.
                imei = ShaUtils.Sha256(imei);
                if (!TextUtils.isEmpty(imei)) {
                    imei = CLOUD_ENCRYPT_IMEI_PRE + imei;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            CloudStorageLogUtil.e(TAG, "getEncryptDeviceIMEI Exception = " + e);
        }
        if (imei == null) {
            return "";
        }
        return imei;
    }

    /**
     * A non-empty override from init short-circuits the property lookups.
     */
    public static String getOSRegionMark(Context context) {
        if (!TextUtils.isEmpty(sCustomRegionMark)) {
            return formatRegion(sCustomRegionMark);
        }
        String defaultCountry = "";
        // The fallback is "CN" only when the exp system feature is absent. A null context also
        // counts as absent, so it gets "CN" as well.
        if (!isExp(context)) {
            defaultCountry = "CN";
        }
        // The three properties are tried in fixed order, and a later one is read only when the
        // earlier one gave an empty value, with the same fallback passed each time.
        String regionMark = SystemPropertiesGet.get(context, OS_REGION_MARK_OPLUS, defaultCountry);
        if (TextUtils.isEmpty(regionMark)) {
            regionMark = SystemPropertiesGet.get(context, OS_REGION_MARK, defaultCountry);
            if (TextUtils.isEmpty(regionMark)) {
                regionMark = SystemPropertiesGet.get(context, OS_AFTER_SALE_REGION, defaultCountry);
            }
        }
        return formatRegion(regionMark);
    }

    public static String getOSVersion(Context context) {
        // An empty ROM version property yields the fixed "V1.0.0".
        String buildVersion = SystemPropertiesGet.get(context, OS_ROM_VERSION);
        if (TextUtils.isEmpty(buildVersion)) {
            return "V1.0.0";
        }
        return buildVersion;
    }

    /**
     * All three fields are overwritten on each call, including with null, so a second init without
     * a region mark removes an earlier override and reopens the callback path for the device id.
     */
    public static void init(@NonNull OCloudSdkOptions cloudSdkOptions) {
        sCustomRegionMark = cloudSdkOptions.getRegionMark();
        sDeviceId = cloudSdkOptions.getDeviceId();
        sDeviceIdCallback = cloudSdkOptions.getDeviceIdCallback();
    }

    /**
     * The match ignores case, so both "oc" and "OC" give "CN". Any other value, including null,
     * passes through unchanged.
     */
    private static String formatRegion(String region) {
        if ("OC".equalsIgnoreCase(region)) {
            return "CN";
        }
        return region;
    }

    private static int getAPPVersionCode(Context context) {
        int versionCode = -1;
        try {
            // Reads the version code of the calling app's own package. It stays -1 when
            // NameNotFoundException is caught.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            CloudStorageLogUtil.e(TAG, "getAPPVersionCode catch = " + e);
        }
        return versionCode;
    }

    public static String getLanguage() {
        // Gives only the language code of the default locale, for example "en", without the
        // country part.
        return Locale.getDefault().getLanguage();
    }

    public static String getOtaVersion(Context context) {
        return SystemPropertiesGet.get(context, OS_OTA_VERSION);
    }

    public static boolean isExp(Context context) {
        // A null context counts as not exp, which makes getOSRegionMark fall back to "CN".
        if (context == null) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature(OS_EXP_FEATURE_NAME);
    }
}
