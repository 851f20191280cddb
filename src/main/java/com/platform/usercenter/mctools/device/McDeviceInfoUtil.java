package com.platform.usercenter.mctools.device;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.platform.usercenter.mctools.os.SystemPropertyUtils;

import java.util.Locale;

/**
 * Facts about the device: region, brand, model, OS version, language, network and fold state.
 */
public class McDeviceInfoUtil {
    private static final String DEFAULT_REGION = "CN";


    /** The device's region code, upper case; the locale's country, "CN" when there is none. */
    public static String getCurRegion() {
        String region = Locale.getDefault().getCountry();
        return TextUtils.isEmpty(region) ? DEFAULT_REGION : region.toUpperCase(Locale.US);
    }

    /** The region mark sent to the servers; the current region. */
    public static String getRegionMark() {
        return getCurRegion();
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** The ROM version property, "" when the device has none. */
    public static String getOsVersion() {
        return SystemPropertyUtils.get("ro.build.version.incremental", "");
    }

    public static String getOsVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsDisplayVersion() {
        return Build.DISPLAY;
    }

    /** The user-visible device name, falling back to the model. */
    public static String getDeviceName(Context context) {
        String name = null;
        if (context != null) {
            try {
                name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
            } catch (RuntimeException ignored) {
                // fall back to the model
            }
        }
        return TextUtils.isEmpty(name) ? getModel() : name;
    }

    /** The language tag of the current locale, e.g. "zh-CN". */
    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** "wifi", "mobile", another network's type name in lower case, or "none" when offline. */
    public static String getNetworkName(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName() == null ? "none" : info.getTypeName().toLowerCase(Locale.US);
        }
    }

    /** "1" when a foldable screen is unfolded (a large screen), else "0". */
    public static String getFoldMode(Context context) {
        if (context == null) {
            return "0";
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 ? "1" : "0";
    }

    /** True on a shop demo device ("sell mode" setting on). */
    public static boolean isSellmode(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return Settings.Global.getInt(context.getContentResolver(), "sell_mode", 0) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
